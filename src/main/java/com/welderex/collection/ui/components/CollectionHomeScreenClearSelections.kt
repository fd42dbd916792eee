/*
 * Empties the whole per-category selection map whenever edit mode is off, so no selected ids in
 * any category outlast edit mode.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.MutableState
import java.util.HashSet

internal fun CollectionHomeScreenClearSelections(
    selectedCollectionIdsMap: MutableMap<Int, HashSet<Int>>,
    isEditMode: MutableState<Boolean>,
) {
    if (!isEditMode.value) {
        selectedCollectionIdsMap.clear()
    }
}
