/*
 * Wraps a handler so that each call simply runs it once.
 */
package com.welderex.lib.ai.components

internal class DetailClickAction(private val onDetailClick: () -> Unit) : () -> Unit {
    override fun invoke() = onDetailClick()
}
