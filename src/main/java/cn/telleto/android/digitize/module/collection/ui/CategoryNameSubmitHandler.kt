/*
 * Renames a favorite category from submitted text, then reloads the edit adapter's list from the
 * repository; a failed rename shows a toast instead.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.text.TextUtils

import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppUiApi

import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import welderex.hub.CollectionRepository
import welderex.hub.ListUtils

class CategoryNameSubmitHandler(
    private val adapter: CollectionCategoryEditFragment.CollectionEditAdapter,
    private val fragment: CollectionCategoryEditFragment,
    private val category: FavoriteCategory,
) : (String) -> Unit {
    override fun invoke(collectionName: String) {
        // Empty text returns at once, so nothing is renamed and no toast appears.
        if (TextUtils.isEmpty(collectionName)) return
        // The fragment's itemType must be set before submission; the !! throws otherwise.
        val typeId = fragment.itemType!!
        if (DBCollectionApi.renameCategory(typeId, category.fid, collectionName)) {
            adapter.data.clear()
            // Initializes the lazily created view model
            fragment.collectionViewModel
            val appId: String? = fragment.gtypeId.toString()
            // An empty result becomes null through takeIf, so the adapter stays cleared instead of
            // holding stale rows.
            val list = CollectionRepository.getCollectionList(fragment.itemType!!, appId ?: "10010")
                .takeIf { ListUtils.isNotEmpty(it) }
            if (list != null) {
                adapter.addData(list)
            }
        } else {
            WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
        }
    }
}
