/*
 * Handles a category name typed by the user: an empty name is ignored, otherwise it creates a
 * category under the fragment's contentType and shows a toast when createCategory returns null.
 * contentType must be set first.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.text.TextUtils
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi

class CollectionNameCallback(private val fragment: CollectionContentFragment):(String)->Unit{
    override fun invoke(collectionName: String) {
        if (!TextUtils.isEmpty(collectionName)) {
            if (DBCollectionApi.createCategory(fragment.contentType!!, collectionName) == null) {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            }
        }
    }
}
