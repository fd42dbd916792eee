/*
 * Replaces everything in the observable list with collections, then scrolls the grid back to its
 * first item.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.welderex.collection.pojo.FavoriteCategory
import org.burnoutcrew.reorderable.ReorderableLazyGridState

class ReloadCollections(private val data: SnapshotStateList<FavoriteCategory>, private val collections: List<FavoriteCategory>, private val state: ReorderableLazyGridState
) {
    suspend operator fun invoke() {
        data.clear()
        data.addAll(collections)
        // scrollToItem suspends, so invoke must run inside a coroutine. The scroll happens only
        // after the list has been refilled.
        state.gridState.scrollToItem(0)
    }
}
