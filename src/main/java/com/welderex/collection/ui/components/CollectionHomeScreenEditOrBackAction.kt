/*
 * Back action that leaves edit mode if it is on and copies the new flag into the view model's
 * syncing state. Otherwise it navigates back through onBack.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.MutableState
import com.welderex.collection.ui.collection.vm.CollectionHomeVIewModel

internal class CollectionHomeScreenEditOrBackAction(
    private val viewModel: CollectionHomeVIewModel,
    private val onBack: () -> Unit,
    private val isEditMode: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isEditMode.value) {
            // Negating true always gives false here, so this branch only ever exits edit mode.
            isEditMode.value = !isEditMode.value
            viewModel.mutableSyncing.value = isEditMode.value
        } else {
            onBack()
        }
    }
}
