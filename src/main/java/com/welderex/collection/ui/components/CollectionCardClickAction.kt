/*
 * Card click handler that runs onClick outside edit mode and toggles selection in edit mode, so
 * isSelected true calls onSelect(false).
 */
package com.welderex.collection.ui.components

internal class CollectionCardClickAction(
    private val isEditMode: Boolean,
    private val onClick: () -> Unit,
    private val onSelect: (Boolean) -> Unit,
    private val isSelected: Boolean
) : Function0<Unit> {
    override fun invoke() {
        if (!isEditMode) onClick() else onSelect(!isSelected)
    }
}
