/*
 * Holds a nullable view model and the shared list of selected words, so invoking this object
 * starts creating the category with those words.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.welderex.collection.vm.WordInputViewModel

/**
 * 词条预览阶段：将已选词条交给 `viewModel?.createCategoryAndAddWords(addedList)`。
 */
internal class WordPreviewAddAction(
    private val viewModel: WordInputViewModel?,
    private val addedList: SnapshotStateList<String>
) {

    /** 调用 [WordInputViewModel.createCategoryAndAddWords]。*/
    operator fun invoke() {
        // Does nothing when the view model is null; the live list is passed as is.
        viewModel?.createCategoryAndAddWords(addedList)
    }
}
