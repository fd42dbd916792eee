/*
 * Edit-button action that shows a toast and stops when there are no favorites. Otherwise it flips
 * edit mode and writes the new value into the view model's syncing state, so the local flag and
 * the view model agree.
 */
package com.welderex.collection.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welderex.collection.R
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.vm.CollectionHomeVIewModel
import com.welderex.framework.api.WelderexAppUiApi

internal class CollectionHomeScreenStartEditAction(
    private val collections: List<FavoriteCategory>,
    private val context: Context,
    private val viewModel: CollectionHomeVIewModel,
    private val isEditMode: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The early return leaves edit mode and the view model unchanged when the list is empty.
        if (collections.isEmpty()) {
            WelderexAppUiApi.showToast(context.getString(R.string.no_favorites_to_edit))
            return
        }
        // This is a toggle, so pressing while editing exits edit mode.
        isEditMode.value = !isEditMode.value
        viewModel.mutableSyncing.value = isEditMode.value
    }
}
