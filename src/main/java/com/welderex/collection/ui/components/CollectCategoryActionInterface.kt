package com.welderex.collection.ui.components

import com.welderex.collection.pojo.FavoriteCategory

/**
 * Implementers must define all the actions, since none has a default body.
 */
interface CollectCategoryActionInterface {


    fun onPrimaryAction()

    fun onSecondaryAction()

    fun onTertiaryAction()

    fun onQuaternaryAction()

    // Starts dictation of the words of this category.
    fun dictation(category: FavoriteCategory)

    // Plays the words of this category.
    fun play(category: FavoriteCategory)


}
