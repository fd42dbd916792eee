package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welderex.collection.pojo.FavoriteCategory

/**
 * Wraps a CollectionCard call as a composable lambda object. Fields are passed through unchanged,
 * so their order must match CollectionCard's parameters.
 */
class CollectionCardContent(
    val modifier: Modifier,
    private val category: FavoriteCategory,
    private val onCollectionActionInterface: CollectCategoryActionInterface,
    private val onReview: (FavoriteCategory, (FavoriteCategory) -> Unit) -> Unit,
    val isEditMode : Boolean,
    val isSelected : Boolean,
    val onSelect : (Boolean) -> Unit,
    val onClick : () -> Unit,
    val onSetDefault : () -> Unit,
    val onRename : () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CollectionCard(modifier, category, onCollectionActionInterface, onReview, isEditMode, isSelected, onSelect, onClick, onSetDefault, onRename)
    }
}
