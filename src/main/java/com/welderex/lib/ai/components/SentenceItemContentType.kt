/*
 * Maps a lazy-list index to its indexed sentence and returns that item's content type.
 */
package com.welderex.lib.ai.components

import kotlin.collections.IndexedValue

class SentenceItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<IndexedValue<String>>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
