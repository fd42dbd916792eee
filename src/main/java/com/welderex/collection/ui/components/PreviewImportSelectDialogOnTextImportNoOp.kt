/*
 * Supplies an empty text-import action so the dialog preview renders without side effects.
 */
package com.welderex.collection.ui.components

internal object PreviewImportSelectDialogOnTextImportNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
