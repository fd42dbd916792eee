/*
 * Supplies an empty scan action so the dialog preview renders without side effects.
 */
package com.welderex.collection.ui.components

internal object PreviewImportSelectDialogOnScanImportNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
