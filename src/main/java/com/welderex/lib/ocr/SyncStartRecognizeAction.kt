/*
 * Ends a recognition round: it clears the strokes, re-enables drawing, and shows the fail hint
 * when the flag passed in is false.
 */
package com.welderex.lib.ocr

class SyncStartRecognizeAction(private val activity: PhotoEditorActivity) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        activity.binding.photoEditorView.drawingView.clearAll()
        activity.viewModel.drawingMode.postValue(true)
        if (!success) {
            activity.viewModel.showOcrFailHint()
        }
    }
}
