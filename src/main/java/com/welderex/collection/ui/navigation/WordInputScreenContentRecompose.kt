/*
 * Stores the view model and commit-enable callback for WordInputScreenContent in a composable
 * function object that is invoked later.
 */
package com.welderex.collection.ui.navigation

import androidx.compose.runtime.Composable
import com.welderex.collection.vm.WordInputViewModel

private class WordInputScreenContentRecompose(
    private val viewModel: WordInputViewModel,
    private val commitEnableCallback: (Boolean) -> Unit,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WordInputScreenContent(viewModel, commitEnableCallback)
    }
}
