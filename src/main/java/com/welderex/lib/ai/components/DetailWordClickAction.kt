/*
 * Accepts a word string but ignores it, then calls the detail handler.
 */
package com.welderex.lib.ai.components

internal class DetailWordClickAction(private val onDetailClick: () -> Unit) : (String) -> Unit {
    override fun invoke(text: String) = onDetailClick()
}
