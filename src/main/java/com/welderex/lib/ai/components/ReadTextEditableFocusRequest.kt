/*
 * Focuses the editable field and then asks the software keyboard to show.
 */
package com.welderex.lib.ai.components

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

typealias ReadEditableFocusRequest = suspend (CoroutineScope) -> Unit

/**
 * The keyboard controller may be null, and in that case only the focus request runs.
 */
class ReadTextEditableFocusRequest(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?) :
    ReadEditableFocusRequest {
    override suspend fun invoke(scope: CoroutineScope) {
        // Focus is requested first so that the keyboard opens for this field.
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
