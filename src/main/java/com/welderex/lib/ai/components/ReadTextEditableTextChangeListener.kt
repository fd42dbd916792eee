/*
 * Passes each edit on to the two-argument change callback.
 */
package com.welderex.lib.ai.components

import androidx.compose.ui.text.input.TextFieldValue

typealias ReadEditableTextChangeListener = (TextFieldValue) -> Unit

class ReadTextEditableTextChangeListener(private val onTextChange: (TextFieldValue, isFinalContent: Boolean) -> Unit) :
    ReadEditableTextChangeListener {
    override fun invoke(newValue: TextFieldValue) {
        // Edits are marked as not final. Focus loss and clearing send final values.
        onTextChange.invoke(newValue, false)
    }
}
