/*
 * Holds the arguments for textDisplayArea and renders it on invocation, so the text area can be
 * handed over as a composable lambda.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welderex.lib.ai.impl.AiTranslationMenuInterface

/**
 * The content text, the menu callback and the edit and clear callbacks may be null.
 * activeTextCallback receives two strings and an Int.
 */
internal class TextDisplayAreaContent(
    private val modifier: Modifier,
    private val contentText: String?,
    private val activeWord: String,
    private val noHighlight: Boolean,
    private val clickable: Boolean,
    private val menuCallback: AiTranslationMenuInterface?,
    private val onEditClick: (() -> Unit)?,
    private val onClearClick: (() -> Unit)?,
    private val activeTextCallback: (String, String, Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each field passes straight through, and nothing is checked or changed here.
        textDisplayArea(
            modifier = modifier,
            contentText = contentText,
            activeWord = activeWord,
            noHighlight = noHighlight,
            clickable = clickable,
            menuCallback = menuCallback,
            onEditClick = onEditClick,
            onClearClick = onClearClick,
            activeTextCallback = activeTextCallback
        )
    }
}
