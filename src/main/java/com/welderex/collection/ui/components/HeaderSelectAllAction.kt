/*
 * Wraps a select-all callback as a function object forwarding each call.
 */
package com.welderex.collection.ui.components

private class HeaderSelectAllAction(
    private val onSelectAll: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelectAll()
    }
}
