/*
 * Holds the view model, default destination, close callback and scan-click callback for
 * WordInputScreen in a composable function object that is invoked later.
 */
package com.welderex.collection.ui.navigation

import androidx.compose.runtime.Composable
import com.welderex.collection.vm.WordInputViewModel

private class WordInputScreenRecompose(
    private val viewModel: WordInputViewModel,
    private val defaultDestination: String,
    private val onClose: (confirm: Boolean) -> Unit,
    private val onStartScanClick: () -> Unit,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WordInputScreen(viewModel, defaultDestination, onClose, onStartScanClick)
    }
}
