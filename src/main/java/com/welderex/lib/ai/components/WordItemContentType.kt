/*
 * Maps an index to the word entry at that position and returns that entry's content type.
 */
package com.welderex.lib.ai.components

import com.welderex.lib.ocr.bean.TranslateWordDefInfo

class WordItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<TranslateWordDefInfo>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
