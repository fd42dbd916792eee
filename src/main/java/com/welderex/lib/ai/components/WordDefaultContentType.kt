/*
 * Returns null for any item, so every item gets the same null content type.
 */
package com.welderex.lib.ai.components

object WordDefaultContentType : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
