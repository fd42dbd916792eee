/*
 * A category callback whose body ignores its argument and does nothing.
 */
package com.welderex.collection.ui.components

import com.welderex.collection.pojo.FavoriteCategory

internal object CollectionHomeScreenNoOpAction : (FavoriteCategory) -> Unit {
    override fun invoke(it: FavoriteCategory) {}
}
