/*
 * Click handler for the add button that runs onClick only outside edit mode.
 */
package com.welderex.collection.ui.components

internal class AddButtonClickAction(
    private val isEditMode: Boolean,
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (!isEditMode) onClick()
    }
}
