/*
 * Pastes clipboard text into the view model's input, then recomputes commit enablement with the
 * same rule the text-change handler uses.
 */
package com.welderex.collection.ui.navigation

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.State
import com.welderex.collection.vm.WordInputViewModel

private class WordInputScreenContentPaste(
    private val viewModel: WordInputViewModel,
    private val context: Context,
    private val commitEnableCallback: (Boolean) -> Unit,
    private val inputText: State<String?>,
    private val processing: State<Boolean?>,
): () -> Unit {
    override fun invoke() {
        val cliboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = cliboard.primaryClip
        // An empty string is used when there is no clip, when the clip has no items, or when the
        // first item has no text, so a paste in any of these cases clears the input.
        val text = if (primaryClip != null && primaryClip.itemCount > 0) {
            // Only the first clip item is read.
            primaryClip.getItemAt(0).text?.toString() ?: ""
        } else {
            ""
        }
        viewModel.inputText.value = text
        commitEnableCallback(!inputText.value.isNullOrEmpty() && processing.value == false)
    }
}
