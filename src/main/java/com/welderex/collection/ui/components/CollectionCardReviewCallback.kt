/*
 * Review callback that ignores the category it receives and calls onQuaternaryAction, doing
 * nothing when the interface is null.
 */
package com.welderex.collection.ui.components

import com.welderex.collection.pojo.FavoriteCategory

internal class CollectionCardReviewCallback(
    private val ccai: CollectCategoryActionInterface?
) : Function1<FavoriteCategory, Unit> {
    override fun invoke(newCategory: FavoriteCategory) {
        ccai?.onQuaternaryAction()
    }
}
