/*
 * Handles submit: it hides the soft keyboard, then either updates the word list or shows a toast
 * with the no_valid_words string.
 */
package com.welderex.collection.ui.navigation

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.welderex.collection.R
import com.welderex.collection.vm.WordInputViewModel
import com.welderex.framework.repo.extension.showContextToast

private class WordInputScreenContentSubmit(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: WordInputViewModel,
    private val context: Context,
    private val inputText: State<String?>,
    private val processing: State<Boolean?>,
): () -> Unit {
    override fun invoke() {
        // The keyboard is hidden on both branches, and this step is skipped when no controller is
        // available.
        keyboardController?.hide()
        // This uses the same condition as commit enablement, so empty input or a processing value
        // that is not false (null included) leads to the toast.
        if (!inputText.value.isNullOrEmpty() && processing.value == false) {
            viewModel.updateWordList()
        } else {
            context.showContextToast(context.getString(R.string.no_valid_words))
        }
    }
}
