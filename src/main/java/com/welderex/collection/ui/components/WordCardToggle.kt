package com.welderex.collection.ui.components

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

/**
 * onAddedClick always gets the inverse of the added flag it receives, along with the word's uwid.
 */
internal class WordCardToggle(
    private val onAddedClick: (Boolean, String) -> Unit,
    private val word: IInsideWord
) : (Boolean) -> Unit {
    // An added word is removed; otherwise it is added only when it has an id.
    override fun invoke(added: Boolean) {
        if (added) {
            onAddedClick(false, word.uwid ?: "")
        } else {
            word.uwid ?: return
            onAddedClick(true, word.uwid!!)
        }
    }
}
