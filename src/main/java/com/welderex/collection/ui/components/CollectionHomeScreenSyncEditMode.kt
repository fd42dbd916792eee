package com.welderex.collection.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welderex.collection.ui.collection.vm.CollectionHomeVIewModel

// Pushes the local edit mode to the view model when the two differ.
internal fun CollectionHomeScreenSyncEditMode(
    viewModel: CollectionHomeVIewModel,
    isEditMode: MutableState<Boolean>,
    editModeFromViewModel: State<Boolean>,
) {
    // Writes only on a mismatch, so an already-synced state causes no extra write.
    if (isEditMode.value != editModeFromViewModel.value) {
        viewModel.mutableSyncing.value = isEditMode.value
    }
}
