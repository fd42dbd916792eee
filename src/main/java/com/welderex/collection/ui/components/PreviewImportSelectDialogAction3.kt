package com.welderex.collection.ui.components

internal object PreviewImportSelectDialogAction3 : Function0<Unit> {
    /**
     * Does nothing, so scan import in the preview is inert.
     */
    override fun invoke() {
    }
}
