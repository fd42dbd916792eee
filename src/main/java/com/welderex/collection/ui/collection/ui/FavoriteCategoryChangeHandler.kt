/*
 * Callable object that takes a FavoriteCategory; its empty invoke makes every call have no effect.
 */
package com.welderex.collection.ui.collection.ui

import com.welderex.collection.pojo.FavoriteCategory

internal object FavoriteCategoryChangeHandler: (FavoriteCategory) -> Unit {
    override fun invoke(newCategory: FavoriteCategory) {
    }
}
