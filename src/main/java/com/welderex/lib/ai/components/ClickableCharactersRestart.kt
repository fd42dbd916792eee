/*
 * Holds the text, active word, highlight and click flags and callback, and draws them by passing
 * each one unchanged to ClickableCharacters when Render runs.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable

class ClickableCharactersRestart(
    private val text: String,
    private val activeWord: String?,
    private val noHighlight: Boolean,
    private val clickable: Boolean,
    private val activeTextCallback: (String, Int, Int) -> Unit
) {
    @Composable
    fun Render() {
        ClickableCharacters(text, activeWord, noHighlight, clickable, activeTextCallback)
    }
}
