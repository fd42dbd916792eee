/*
 * Select-all toggle that replaces the selection with every collection's fid, or with an empty set
 * when the counts already match.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.MutableState
import com.welderex.collection.pojo.FavoriteCategory

internal class CollectionHomeScreenSelectAllAction(
    private val collections: List<FavoriteCategory>,
    private val currentSelectedIds: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        // Compares sizes only: 3 selected of 3 collections clears the selection, and 2 of 3
        // selects all 3.
        currentSelectedIds.value = if (currentSelectedIds.value.size == collections.size) {
            emptySet()
        } else {
            collections.map(FavoriteCategory::fid).toSet()
        }
    }
}
