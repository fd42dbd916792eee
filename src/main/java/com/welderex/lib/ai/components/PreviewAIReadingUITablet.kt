/*
 * Renders the tablet reading screen in a 720 by 360 dp preview, inside a Surface and a scrolling
 * Box. It passes a default parameter set, the horizontal tablet mode, a title from resources and a
 * remembered default bottom-action provider.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welderex.lib.welderex_lib_ocr_recognition.R

@Composable
@Preview(widthDp = 720, heightDp = 360)
private fun PreviewAIReadingUITablet() {
    Surface {
        val spacing = LocalSpacing.current
        // The vertical scroll lets content taller than the 360 dp preview still be reached.
        Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            AiReadingUITablet(modifier =
            Modifier.fillMaxWidth()
                    .padding(spacing.medium100),
                contextUiWrapByItem = { modifierMatchParent: Modifier,
                                               customParams: AiReadingDiyParams,
                                               screenMode: ScreenMode? ->
                    modifierMatchParent.heightIn(max = 500.dp)
                },
                newModeListener = {
                    mockNewMode = it
                },
                customUiDiyParams = AiReadingDiyParams(),
                screenMode = ScreenMode.TABLET_H,
                title = stringResource(R.string.native_read),
                bottomActionsProvider = remember { mutableStateOf(DefaultActionViewProvider()) })
        }
    }
}
