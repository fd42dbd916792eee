package cn.telleto.android.digitize.module.collection.ui

import android.text.TextUtils
import cn.telleto.android.digitize.R
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi

/**
 * Applies a rename entered for one category. An empty name is ignored. Success reloads the whole
 * list, and a failed rename shows the name-exists toast.
 */
class CollectionRenameCallback(val activity: CollectionEditActivity, val category: FavoriteCategory, val adapter: CollectionEditActivity.CollectionEditAdapter) : (String) -> Unit {
    override fun invoke(collectionName: String) {
        if (!TextUtils.isEmpty(collectionName)) {
            if (DBCollectionApi.renameCategory(activity.itemType!!, category.fid, collectionName)) {
                // The reload replaces the rows in one notified update, so they are not duplicated.
                // If the result is null or fails the cast, the list is left empty.
                val list = DBCollectionApi.getCollectionList(activity.itemType!!, activity.gtypeId.toString() ?: "10010") as? MutableList<FavoriteCategory>
                adapter.setList(list)
            } else {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            }
        }
    }
}
