/*
 * Wraps a delete callback as a function object that forwards each call.
 */
package com.welderex.collection.ui.components

private class HeaderDeleteAction(
    private val onDelete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDelete()
    }
}
