/*
 * Wraps TextDisplay as a composable lambda and passes the content and the optional menu callback
 * unchanged, under the name atmi.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import com.welderex.lib.ai.impl.AiTranslationMenuInterface

internal class TextDisplayContent(
    private val content: String,
    private val menuCallback: AiTranslationMenuInterface?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextDisplay(
            content = content,
            atmi = menuCallback
        )
    }
}
