/*
 * Holds a CollectionHomeScreen call's view model and all eleven callbacks so the screen can be
 * drawn again with the same arguments. Callbacks stay nullable and are passed on exactly as
 * stored.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.vm.CollectionHomeVIewModel

/**
 * Lambda class generated from [CollectionHomeScreen].
 */
private class CollectionHomeScreenRecompose(
    private val viewModel: CollectionHomeVIewModel,
    private val onCategoryClick: ((FavoriteCategory) -> Unit)?,
    private val onTabSelected: ((Int) -> Unit)?,
    private val onCollectionActionInterface: CollectCategoryActionInterface?,
    private val onBack: (() -> Unit)?,
    private val onCreateNew: ((Int) -> Unit)?,
    private val onRename: ((Int, Int) -> Unit)?,
    private val onDelete: ((Int, Set<Int>) -> Unit)?,
    private val onDeleteComplete: ((Int, Int) -> Unit)?,
    private val onInport: ((Int) -> Unit)?,
    private val onScanQrCode: ((Int) -> Unit)?,
    private val onReview: ((FavoriteCategory, (FavoriteCategory) -> Unit) -> Unit)?,
) {
    @Composable
    fun invoke() {
        // Arguments go positionally in field order; reordering would silently swap same-typed
        // callbacks like onRename and onDeleteComplete.
        CollectionHomeScreen(viewModel, onCategoryClick, onTabSelected, onCollectionActionInterface,onBack, onCreateNew, onRename, onDelete,onDeleteComplete, onInport, onScanQrCode, onReview)
    }
}
