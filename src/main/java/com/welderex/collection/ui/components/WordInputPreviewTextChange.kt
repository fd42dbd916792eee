/*
 * Hosts WordInputPhaseScreen with locally remembered text, so typed edits and the simulated paste
 * both update what the preview shows, while the commit callback does nothing.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun WordInputPhaseScreenPreview() {
    val textState = remember { mutableStateOf("example;test;hello world") }
    WordInputPhaseScreen(
        textState.value,
        { newText -> textState.value = newText },
        ::previewNoOp,
        true,
        { previewPaste(textState) }
    )
}
