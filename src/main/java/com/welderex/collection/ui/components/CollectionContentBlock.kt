/*
 * Stores every argument of a CollectionContent call as a field, so the composable can be run later
 * simply as block() with exactly the same values.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable
import com.welderex.collection.pojo.FavoriteCategory

// Calls CollectionContent again with the captured arguments.
private class CollectionContentBlock(
    private val collections: List<FavoriteCategory>,
    private val collectionActionInterface: CollectCategoryActionInterface,
    private val type: Int,
    private val isEditMode: Boolean,
    private val syncTs: String,
    private val selectedIds: Set<Int>,
    private val onItemSelect: (Int, Boolean) -> Unit,
    private val onItemClick: (FavoriteCategory) -> Unit,
    private val onSetDefault: (Int) -> Unit,
    private val onRename: (Int) -> Unit,
    private val isLoading: Boolean,
    private val onInport: () -> Unit,
    private val onCreateNew: (Int) -> Unit,
    private val onMove: (Int, Int) -> Unit,
    private val onReview: (FavoriteCategory, (FavoriteCategory) -> Unit) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match CollectionContent's
        // parameters; swapping two fields of the same type, such as the (Int) -> Unit callbacks,
        // would still compile but mix up behaviours.
        CollectionContent(
            collections,
            collectionActionInterface,
            type,
            isEditMode,
            syncTs,
            selectedIds,
            onItemSelect,
            onItemClick,
            onSetDefault,
            onRename,
            isLoading,
            onInport,
            onCreateNew,
            onMove,
            onReview,
        )
    }
}
