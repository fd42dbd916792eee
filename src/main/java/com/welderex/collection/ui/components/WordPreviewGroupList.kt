/*
 * Adds one lazy-list item per word group, keyed by the group name. Each item's card is wired to
 * two shared snapshot lists, one for expanded group names and one for selected words. Both
 * callbacks change those lists in place, so readers of the lists recompose.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.vm.WordInputViewModel

/**
 * 词条预览阶段：按分组展示词条，对应 `wordGroups.forEach` 内 `item` 块。
 */
internal class WordPreviewGroupList(
    private val wordGroups: Map<String, List<IInsideWord>>,
    private val expandedGroups: SnapshotStateList<String>,
    private val addedList: SnapshotStateList<String>,
    private val viewModel: WordInputViewModel?
) {

    /** 按 [wordGroups] 遍历，每个分组渲染一个 `item`。*/
    operator fun invoke(lazyColumn: LazyListScope) {
        wordGroups.forEach { (group, words) ->
            lazyColumn.item(key = "group-" + group) {
                // Remembered without keys, so this item keeps its first lambda and the list it
                // captured. Adding a word that is already in the list appends a second copy.
                val onAdded = remember {
                    { word: String, added: Boolean ->
                        if (added) addedList.add(word) else addedList.remove(word)
                    }
                }
                // When the view model is null, the item is still registered under its key but
                // draws nothing.
                viewModel?.let {
                    // 切换分组的展开状态
                    val onToggle = remember(expandedGroups) {
                        { value: String ->
                            if (expandedGroups.contains(value)) {
                                // A group name already in the list is removed (collapse), and a
                                // missing one is added (expand).
                                expandedGroups.remove(value)
                            } else {
                                expandedGroups.add(value)
                            }
                        }
                    }
                    WordCardGroupCard(group, words, expandedGroups, addedList, onAdded, it, onToggle)
                }
            }
        }
    }
}
