/*
 * Stores the four arguments of WordInputNavigation in a composable function object, so the call
 * can be passed around and invoked later like a composable lambda.
 */
package com.welderex.collection.ui.navigation

import androidx.compose.runtime.Composable
import com.welderex.collection.vm.WordInputViewModel

private class WordInputNavigationRecompose(
    private val viewModel: WordInputViewModel,
    private val defaultDestination: String,
    private val onClose: (confirm: Boolean) -> Unit,
    private val onStartScanClick: () -> Unit,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WordInputNavigation(viewModel, defaultDestination, onClose, onStartScanClick)
    }
}
