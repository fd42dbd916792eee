/*
 * Handles a change in the text field: it writes the new text into the view model, then reports
 * whether committing is allowed.
 */
package com.welderex.collection.ui.navigation

import androidx.compose.runtime.State
import com.welderex.collection.vm.WordInputViewModel

private class WordInputScreenContentInputChanged(
    private val viewModel: WordInputViewModel,
    private val commitEnableCallback: (Boolean) -> Unit,
    private val inputText: State<String?>,
    private val processing: State<Boolean?>,
): (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.inputText.value = text
        // Commit is enabled only when inputText is non-empty and processing is exactly false. For
        // example, a null processing value gives false.
        commitEnableCallback(!inputText.value.isNullOrEmpty() && processing.value == false)
    }
}
