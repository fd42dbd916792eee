/*
 * Maps an index to the word entry at that position and returns the key function's result for it.
 */
package com.welderex.lib.ai.components

import com.welderex.lib.ocr.bean.TranslateWordDefInfo

class WordItemKey(
    private val key: (Any) -> Any,
    private val items: List<TranslateWordDefInfo>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
