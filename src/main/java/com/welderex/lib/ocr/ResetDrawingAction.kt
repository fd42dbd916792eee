/*
 * Function object that takes the editor back to the camera preview through resetDrawing.
 */
package com.welderex.lib.ocr

class ResetDrawingAction(private val activity: PhotoEditorActivity) : () -> Unit {

    override fun invoke() {
        activity.resetDrawing()
    }
}
