/*
 * Returns null for any item, so every sentence row gets one shared content type.
 */
package com.welderex.lib.ai.components

object SentenceDefaultContentType : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
