/*
 * Keys each grid item by its fid and ignores the index, so keys stay with items when they are
 * reordered.
 */
package com.welderex.collection.ui.components

import com.welderex.collection.pojo.FavoriteCategory

object CollectionItemKey : (Int, FavoriteCategory) -> Any {
    override fun invoke(index: Int, item: FavoriteCategory) : Any {
        return item.fid
    }
}
