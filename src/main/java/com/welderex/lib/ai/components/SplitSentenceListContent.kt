/*
 * Adds one lazy-list row per sentence, pairing each sentence with its position and supplying an
 * index-based content type and row content.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.lazy.LazyListScope
import com.welderex.lib.ai.impl.AiTranslationMenuInterface

internal class SplitSentenceListContent(
    private val sentences: List<String>,
    private val menuCallback: AiTranslationMenuInterface?
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val indexedValueList = sentences.withIndex().toList()
        // A null key leaves rows keyed by position, and every row's content type is null.
        lazyColumn.items(
            count = indexedValueList.size,
            key = null,
            contentType = SentenceItemContentType(
                SentenceDefaultContentType,
                indexedValueList
            ),
            itemContent = SentenceItemContent(indexedValueList, menuCallback, sentences)
        )
    }
}
