/*
 * Supplies an empty dismiss action so the dialog preview renders without side effects.
 */
package com.welderex.collection.ui.components

internal object PreviewImportSelectDialogOnDismissNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
