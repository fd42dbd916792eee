/*
 * Simulates a paste by overwriting the given state with fixed sample text.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.MutableState

fun previewPaste(text: MutableState<String>) {
    text.value = "pasted;content;from;clipboard"
}
