/*
 * Draws one collection card as a lambda with a BoxScope receiver that takes a dragging flag,
 * binding each card callback to this item or its fid. The flag drives an animated shadow, and in
 * edit mode the card feeds its drag gestures into the reorder state.
 */
package com.welderex.collection.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.welderex.collection.pojo.FavoriteCategory
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.ReorderableLazyGridState

class CollectionItemContent(
    private val isEditMode: Boolean,
    private val state: ReorderableLazyGridState,
    private val item: FavoriteCategory,
    private val onCollectionActionInterface: CollectCategoryActionInterface,
    private val onReview: (FavoriteCategory, (FavoriteCategory) -> Unit) -> Unit,
    private val selectedIds : Set<Int>,
    private val onItemSelect : (Int, Boolean) -> Unit,
    private val onItemClick : (FavoriteCategory) -> Unit,
    private val onSetDefault : (Int) -> Unit,
    private val onRename : (Int) -> Unit
) : @Composable BoxScope.(Boolean) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope, isDragging: Boolean) {
        // Elevation animates between 0 and 8 dp instead of jumping, so the card lifts and settles
        // smoothly.
        val elevation by animateDpAsState(if (isDragging) 8.dp else 0.dp)
        // in edit mode the card also acts as the drag handle
        val modifier = if (!isEditMode) Modifier.shadow(elevation) else Modifier.shadow(elevation).detectReorder(state)
        // The selected state is the result of checking selectedIds for item.fid on each
        // recomposition, and each wrapper lambda passes on this item's fid or the item itself.
        CollectionCard(modifier, item, onCollectionActionInterface, onReview, isEditMode, selectedIds.contains(item.fid), {onItemSelect(item.fid, it)}, {onItemClick(item)}, {onSetDefault(item.fid)}, {onRename(item.fid)})
    }
}
