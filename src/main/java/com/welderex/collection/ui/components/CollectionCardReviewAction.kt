/*
 * When checkCategoryNotEmpty passes, gives the category to onReview with a callback that fires the
 * interface's quaternary action, and onReview decides whether that callback runs.
 */
package com.welderex.collection.ui.components

import com.welderex.collection.pojo.FavoriteCategory

internal class CollectionCardReviewAction(
    private val category: FavoriteCategory,
    private val onReview: (FavoriteCategory, Function1<FavoriteCategory, Unit>) -> Unit,
    private val ccai: CollectCategoryActionInterface?
) : Function0<Unit> {
    override fun invoke() {
        if (checkCategoryNotEmpty(category)) onReview(category, CollectionCardReviewCallback(ccai))
    }
}
