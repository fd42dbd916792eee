/*
 * Handles the text entered in the rename dialog. Empty input is ignored; otherwise DBCollectionApi
 * renames the category. On success the list is reloaded through the fragment's view model and
 * given to the adapter; on failure a toast reports that the name already exists.
 */
package com.welderex.collection.ui.collection.ui

import android.text.TextUtils
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.framework.api.WelderexAppUiApi

internal class CollectionRenameCallback(
    private val fragment: CollectionCategoryEditFragment,
    private val item: FavoriteCategory,
    private val adapter: CollectionCategoryEditFragment.CollectionEditAdapter
) : (String) -> Unit {
    override fun invoke(newName: String) {
        if (TextUtils.isEmpty(newName)) return
        // A false result is the only case reported to the user, and the toast says the name
        // already exists.
        if (DBCollectionApi.renameCollectionFid(fragment.itemType!!, item.fid, newName)) {
            val categories = fragment.collectionViewModel.loadCollectionList(fragment.itemType!!,
                fragment.gtypeId.toString())
            adapter.setList(categories as? MutableList<FavoriteCategory>)
        } else {
            WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
        }
    }
}
