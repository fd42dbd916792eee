/*
 * Copies the view model's edit-mode flag into the screen's local mutable state, one way only.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private fun syncEditMode(
    editModeFromViewModel: State<Boolean>,
    isEditMode: MutableState<Boolean>
) {
    isEditMode.value = editModeFromViewModel.value
}
