package com.welderex.lib.ocr.photoeditor

/**
 * Told when the user stops changing a view of the editor (for the brush: a stroke ended).
 */
interface OnPhotoEditorListener {
    fun onStopViewChangeListener(viewType: ViewType)
}
