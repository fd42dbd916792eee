package com.welderex.collection.ui.components

/**
 * Implementers must define all four actions, since none has a default body.
 */
interface CollectCategoryActionInterface {


    fun onPrimaryAction()

    fun onSecondaryAction()

    fun onTertiaryAction()

    fun onQuaternaryAction()


}
