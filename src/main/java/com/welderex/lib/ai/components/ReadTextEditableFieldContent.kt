/*
 * Holds every argument of ReadTextEditableField in one object so that calling the object from a
 * composable scope draws that field with the captured values.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.welderex.lib.ai.vm.AIHomeViewModel

/** Re-runs [ReadTextEditableField] with the captured arguments when its scope recomposes. */
internal class ReadTextEditableFieldContent(
    private val modifier: Modifier,
    private val editable: Boolean,
    private val contentText: TextFieldValue,
    private val isOutside: Boolean,
    private val onTextChange: (TextFieldValue, Boolean) -> Unit,
    private val onStartRead: (String) -> Unit,
    private val onCameraClick: () -> Unit,
    private val navController: NavHostController,
    private val vm: AIHomeViewModel
) {
    /**
     * Being composable, invoke can only be called from composable code, not from click handlers or
     * other plain callbacks.
     */
    @Composable
    operator fun invoke() {
        // The stored values keep their order but some change names here: isOutside becomes
        // isSourceLanguageEmpty and navController becomes controller.
        ReadTextEditableField(
            modifier = modifier,
            enableEdit = editable,
            contentText = contentText,
            isSourceLanguageEmpty = isOutside,
            onTextChange = onTextChange,
            onStartRead = onStartRead,
            onCameraClick = onCameraClick,
            controller = navController,
            viewModel = vm
        )
    }
}
