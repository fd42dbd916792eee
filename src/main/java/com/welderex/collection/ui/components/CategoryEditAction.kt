/*
 * Click handler that forwards every call straight to onEdit.
 */
package com.welderex.collection.ui.components

internal class CategoryEditAction(
    private val onEdit: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEdit()
    }
}
