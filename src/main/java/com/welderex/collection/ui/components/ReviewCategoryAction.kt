/*
 * Review handler that passes the category unchanged to the given callback and does nothing else.
 */
package com.welderex.collection.ui.components

import com.welderex.collection.pojo.FavoriteCategory

object ReviewCategoryAction : (FavoriteCategory, (FavoriteCategory) -> Unit) -> Unit {
    override fun invoke(category: FavoriteCategory, action: (FavoriteCategory) -> Unit) {
        action(category)
    }
}
