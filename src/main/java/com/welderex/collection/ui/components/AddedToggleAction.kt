/*
 * Binds a boolean to a callback so it can run later with no arguments.
 */
package com.welderex.collection.ui.components

internal class AddedToggleAction(
    private val onAddedClick: (Boolean) -> Unit,
    private val added: Boolean
) : () -> Unit {
    override fun invoke() = onAddedClick(added)
}
