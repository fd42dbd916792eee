/*
 * On click, passes the row's index and the full sentence list to the menu callback; when there is
 * no callback, nothing happens.
 */
package com.welderex.lib.ai.components

import com.welderex.lib.ai.impl.AiTranslationMenuInterface

internal class SplitSentenceClick(
    private val menuCallback: AiTranslationMenuInterface?,
    private val index: Int,
    private val sentences: List<String>
) : (String) -> Unit {
    override fun invoke(sentence: String) {
        menuCallback?.onSentencesLoaded(index, sentences as ArrayList<String>)
    }
}
