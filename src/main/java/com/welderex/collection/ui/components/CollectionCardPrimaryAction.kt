/*
 * Calls onPrimaryAction on the interface only when checkCategoryNotEmpty passes for the category,
 * and a null interface does nothing.
 */
package com.welderex.collection.ui.components

import com.welderex.collection.pojo.FavoriteCategory

internal class CollectionCardPrimaryAction(
    private val category: FavoriteCategory,
    private val ccai: CollectCategoryActionInterface?
) : Function0<Unit> {
    override fun invoke() {
        if (checkCategoryNotEmpty(category)) ccai?.onPrimaryAction()
    }
}
