/*
 * Preview review callback that ignores the category and never calls the completion callback.
 */
package com.welderex.collection.ui.components

import com.welderex.collection.pojo.FavoriteCategory

internal object CollectionHomeScreenPreviewOnReviewNoOp : (FavoriteCategory, (FavoriteCategory) -> Unit) -> Unit {
    override fun invoke(p1: FavoriteCategory, p2: (FavoriteCategory) -> Unit) {
    }
}
