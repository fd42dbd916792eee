/*
 * Preview view model with fixed data: it reports UiState.Success, returns two hard-coded type
 * names, and seeds the inherited categories under key 1.
 */
package com.welderex.collection.ui.components

import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.vm.CollectionHomeVIewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class CollectionHomeScreenPreviewViewModel(list: List<FavoriteCategory>) : CollectionHomeVIewModel() {
    /**
     * Private and never reassigned here, so uiState stays Success.
     */
    private val uiState2 = MutableStateFlow<UiState>(UiState.Success)
    override fun getCategoryTypeNames(): List<String> {
        return listOf("单词","其他")
    }
    override val uiState: StateFlow<UiState>
        get() = uiState2
    init {
        // Adds the pair (1, list) to the inherited categories value.
        mutableCategories.value = mutableCategories.value + Pair(1,list)
    }
}
