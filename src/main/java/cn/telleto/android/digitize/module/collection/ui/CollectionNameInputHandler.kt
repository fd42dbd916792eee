package cn.telleto.android.digitize.module.collection.ui

import android.text.TextUtils
import cn.telleto.android.digitize.R
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi

/**
 * 重命名收藏夹的回调
 * @property fragment CollectionCategoryEditFragment
 * @property item FavoriteCategory  收藏夹
 * @property adapter CollectionEditAdapter
 */
internal class CollectionNameInputHandler(private val fragment: CollectionCategoryEditFragment,
                                          private val item: FavoriteCategory, private val adapter: CollectionCategoryEditFragment.CollectionEditAdapter) : (String) -> Unit {

    override fun invoke(collectionName: String) {
        //输入的名称不为空
        if (!TextUtils.isEmpty(collectionName)) {
            // An empty name does nothing. A failed rename is taken to mean the name already
            // exists.
            if (DBCollectionApi.renameCategory(fragment.itemType!!, item.fid, collectionName)) {
                // The reload replaces the list in one notified update. If the reload is not a
                // MutableList, the list is left empty.
                val collections = DBCollectionApi.getCollectionList(fragment.itemType!!, fragment.gtypeId.toString() ?: "10010") as? MutableList<FavoriteCategory>
                adapter.setList(collections)
            } else {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            }
        }
    }
}
