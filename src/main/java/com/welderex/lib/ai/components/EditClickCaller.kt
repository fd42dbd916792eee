/*
 * Forwards an edit action to the optional callback and does nothing when it is null.
 */
package com.welderex.lib.ai.components

internal class EditClickCaller(
    private val onEditClick: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onEditClick?.invoke()
    }
}
