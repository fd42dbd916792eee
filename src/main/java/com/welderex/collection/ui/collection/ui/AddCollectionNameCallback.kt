/*
 * Takes a name entered for a new collection category and, when it is non-empty, adds it under the
 * owning fragment's type through DBCollectionApi. A toast for an existing name is shown when no
 * fid comes back.
 */
package com.welderex.collection.ui.collection.ui

import android.text.TextUtils
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi

/**
 * Adds a collection category with the entered name for the fragment's collection type.
 */
class AddCollectionNameCallback(private val fragment: CollectionContentFragment) : (String) -> Unit {
    override fun invoke(collectionName: String) {
        if (!TextUtils.isEmpty(collectionName)) {
            var fid: String? = null
            // fragment.type is asserted non-null, so it must be set before invoke. A null result
            // and a null fid both leave fid null and trigger the toast.
            fid = DBCollectionApi.addCollectionFid(fragment.type!!, collectionName)?.fid?.toString()
            if (fid == null) {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            }
        }
    }
}
