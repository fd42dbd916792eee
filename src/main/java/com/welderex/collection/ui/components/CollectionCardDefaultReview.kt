package com.welderex.collection.ui.components

import com.welderex.collection.pojo.FavoriteCategory

// Default review handler of a collection card: runs the action on the category directly.
internal val collectionCardDefaultReview: (FavoriteCategory, (FavoriteCategory) -> Unit) -> Unit = { category, action ->
    action(category)
}
