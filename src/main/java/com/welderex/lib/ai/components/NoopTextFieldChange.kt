/*
 * Text field change handler that discards the new value and the flag.
 */
package com.welderex.lib.ai.components

import androidx.compose.ui.text.input.TextFieldValue

internal object NoopTextFieldChange : (TextFieldValue, Boolean) -> Unit {
    override fun invoke(value: TextFieldValue, flag: Boolean) = Unit
}
