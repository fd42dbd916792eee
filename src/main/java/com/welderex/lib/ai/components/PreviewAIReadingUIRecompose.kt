/*
 * Draws the reading app inside a Surface with every optional argument null and a voice listener
 * that ignores its calls, so it can be composed without a view model.
 */
package com.welderex.lib.ai.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// 创建专属重组壳子类（命名规范：功能+Recompose）
internal class PreviewAIReadingUIRecompose {

    @Composable
    fun Content() {
        // The lambda becomes Surface's content, so the wrapper is created and drawn inside
        // Surface's composition.
        val previewContent: @Composable () -> Unit = {
            AiReadingAppRecompose(
                vm = null,
                autoPage = null,
                voiceInputListener = { _,_ -> },
                menuCallback = null
            ).Content()
        }
        Surface(
            content = previewContent
        )
    }
}
