/*
 * Reports the field's text as final content when focus leaves the field.
 */
package com.welderex.lib.ai.components

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

typealias ReadEditableFocusListener = (FocusState) -> Unit

/**
 * The listener keeps the value it was built with, so it must be rebuilt whenever the text changes.
 */
class ReadTextEditableFocusListener(
    private val onTextChange: (TextFieldValue, isFinalContent: Boolean) -> Unit,
    private val contentText: TextFieldValue): ReadEditableFocusListener {
    override fun invoke(focusState: FocusState) {
        // Focus gains are ignored.
        if(!focusState.hasFocus) {
            onTextChange.invoke(contentText, true)
        }
    }
}
