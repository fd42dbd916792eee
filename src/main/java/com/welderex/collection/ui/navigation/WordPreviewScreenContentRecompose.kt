/*
 * Holds the view model for WordPreviewScreenContent in a composable function object that is
 * invoked later.
 */
package com.welderex.collection.ui.navigation

import androidx.compose.runtime.Composable
import com.welderex.collection.vm.WordInputViewModel

private class WordPreviewScreenContentRecompose(
    private val viewModel: WordInputViewModel,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WordPreviewScreenContent(viewModel)
    }
}
