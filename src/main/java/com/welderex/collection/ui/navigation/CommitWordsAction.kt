/*
 * Hides the soft keyboard and then either asks the view model to update its word list or, when
 * committing is disabled, shows a toast saying there are no valid words.
 */
package com.welderex.collection.ui.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.welderex.collection.R
import com.welderex.collection.vm.WordInputViewModel
import com.welderex.framework.repo.extension.showContextToast

class CommitWordsAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: WordInputViewModel,
    private val activity: Context,
    private val commitEnable: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // The flag is read on each call rather than at construction, so any later write to this
        // state changes which branch runs.
        if (commitEnable.value) {
            viewModel.updateWordList()
        } else {
            activity.showContextToast(activity.getString(R.string.no_valid_words))
        }
    }
}
