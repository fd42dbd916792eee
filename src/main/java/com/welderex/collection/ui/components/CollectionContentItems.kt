/*
 * Fills a lazy grid with one reorderable cell per category, then the create and import cells
 * outside edit mode, and finally a full-width footer. The object serves as the grid's
 * LazyGridScope content lambda, so its invoke reads the current snapshot list each time that
 * content is built.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.welderex.collection.pojo.FavoriteCategory
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyGridState

/**
 * LazyVerticalGrid 的内容块：可拖拽的分类条目、新建/导入按钮与同步信息页脚。
 */
private class CollectionContentItems(
    private val categories: SnapshotStateList<FavoriteCategory>,
    private val isEditMode: Boolean,
    private val state: ReorderableLazyGridState,
    private val collectionActionInterface: CollectCategoryActionInterface,
    private val onReview: (FavoriteCategory, (FavoriteCategory) -> Unit) -> Unit,
    private val selectedIds: Set<Int>,
    private val onItemSelect: (Int, Boolean) -> Unit,
    private val onItemClick: (FavoriteCategory) -> Unit,
    private val onSetDefault: (Int) -> Unit,
    private val onRename: (Int) -> Unit,
    private val onCreateNew: (Int) -> Unit,
    private val type: Int,
    private val onInport: () -> Unit,
    private val syncTs: String,
) : (LazyGridScope) -> Unit {
    override fun invoke(s: LazyGridScope) {
        val cats = categories
        // The count and the key lambda both read the same list reference; each grid key is a
        // CollectionContentKey made from the position and the category.
        s.items(
            count = cats.size,
            key = { i -> CollectionContentKey(i, cats[i]) },
        ) { i ->
            val category = cats[i]
            // ReorderableItem takes category.fid as its own key, separate from the grid key built
            // above.
            ReorderableItem(
                state,
                key = category.fid,
                content = CollectionItemContent(
                    isEditMode,
                    state,
                    category,
                    collectionActionInterface,
                    onReview,
                    selectedIds,
                    onItemSelect,
                    onItemClick,
                    onSetDefault,
                    onRename,
                )
            )
        }

        // In edit mode the add and import cells are not emitted at all, so only category cells
        // occupy grid slots.
        if (!isEditMode) {
            s.item(key = "add_btn_scb") {
                CollectionContentAddButton(onCreateNew, type, isEditMode)
            }
            s.item(key = "add_import_scb") {
                CollectionContentImportButton(onInport, isEditMode)
            }
        }

        // The footer is always emitted and spans the whole row through maxLineSpan, but it draws
        // SyncInfo only outside edit mode; in edit mode it stays an empty item.
        s.item(
            key = "sync_info_footer",
            span = { GridItemSpan(maxLineSpan) }
        ) {
            if (!isEditMode) {
                SyncInfo(syncTs)
            }
        }
    }
}
