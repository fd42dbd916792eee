/*
 * Clears the field through the change callback, sending an empty value marked as final content.
 */
package com.welderex.lib.ai.components

import androidx.compose.ui.text.input.TextFieldValue

typealias ReadEditableClearAction = () -> Unit

class ReadTextEditableClearAction(
    private val contentText: TextFieldValue?,
    private val onTextChange: (TextFieldValue, isFinalContent: Boolean) -> Unit) :
    ReadEditableClearAction {
    override fun invoke() {
        val text = contentText?.text
        // This only checks that a value was given, so an already empty field still reports the
        // clear.
        if(text != null) {
            onTextChange.invoke(TextFieldValue(), true)
        }
    }
}
