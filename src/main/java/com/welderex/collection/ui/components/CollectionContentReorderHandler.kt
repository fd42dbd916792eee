/*
 * Moves one category within the snapshot list by repeated adjacent swaps, which shifts every item
 * in between by one place.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.welderex.collection.pojo.FavoriteCategory
import java.util.Collections
import org.burnoutcrew.reorderable.ItemPosition

private class CollectionContentReorderHandler(
    private val categories: SnapshotStateList<FavoriteCategory>,
) : (ItemPosition, ItemPosition) -> Unit {
    override fun invoke(from: ItemPosition, to: ItemPosition) {
        val f = from.index
        val t = to.index
        val cats = categories
        try {
            if (f == t) return
            // Indices outside the category list leave the list unchanged.
            if (f !in cats.indices || t !in cats.indices) return
            // For example, f=1 and t=3 swap positions (1,2) and then (2,3), so the item from 1
            // ends at 3 while the old items 2 and 3 move up one place.
            if (f < t) {
                (f until t).forEach { Collections.swap(cats, it, it + 1) }
            } else {
                (f downTo t + 1).forEach { Collections.swap(cats, it, it - 1) }
            }
        } catch (e: Throwable) {
            // Failures while moving are ignored
        }
    }
}
