/*
 * Finds the category on the pager's current page, turns edit mode off, and clears only that
 * category's selected ids, so other categories keep their selections.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.welderex.collection.ui.collection.vm.CollectionHomeVIewModel
import java.util.HashSet

// Leaves edit mode and clears the selection of the current page's category.
internal fun CollectionHomeScreenResetSelection(
    viewModel: CollectionHomeVIewModel,
    types: List<String>,
    pagerState: PagerState,
    selectedCollectionIdsMap: MutableMap<Int, HashSet<Int>>,
    isEditMode: MutableState<Boolean>,
) {
    // types must list categories in page order, and an index past its end throws.
    val categoryType = CollectionHomeVIewModel.categoryTypeOf(types[pagerState.currentPage])
    isEditMode.value = false
    // A category with no entry yet is skipped rather than given an empty set.
    selectedCollectionIdsMap[categoryType]?.clear()
}
