/*
 * Turns an item key function into an index-based one by looking up the indexed sentence.
 */
package com.welderex.lib.ai.components

import kotlin.collections.IndexedValue

class SentenceItemKey(
    private val key: (Any) -> Any,
    private val items: List<IndexedValue<String>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
