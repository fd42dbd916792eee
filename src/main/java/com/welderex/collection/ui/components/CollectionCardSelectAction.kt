/*
 * Requests the opposite of the captured selection state, so isSelected true calls onSelect(false).
 */
package com.welderex.collection.ui.components

internal class CollectionCardSelectAction(
    private val onSelect: (Boolean) -> Unit,
    private val isSelected: Boolean
) : Function0<Unit> {
    override fun invoke() {
        onSelect(!isSelected)
    }
}
