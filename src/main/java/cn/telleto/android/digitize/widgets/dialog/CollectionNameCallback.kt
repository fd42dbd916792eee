/*
 * Acts as the positive-button callback of the category-name dialog: it creates a category for the
 * dialog's collection type and then reloads the dialog's list.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.text.TextUtils
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi

class CollectionNameCallback(val collection: DialogAddCollection) : (String) -> Unit {
    override fun invoke(collectionName: String) {
        if (!TextUtils.isEmpty(collectionName)) {
            val favoriteCategory =
                DBCollectionApi.createCategory(collection.collectionType, collectionName)
            // A null result is reported with the name-already-exists toast, and the list is left
            // unchanged. An empty name does nothing at all.
            if (favoriteCategory == null) {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                return
            }
            collection.loadData()
        }

    }

}
