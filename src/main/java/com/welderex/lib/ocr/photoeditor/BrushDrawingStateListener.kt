package com.welderex.lib.ocr.photoeditor

/**
 * Passes the drawing view's stroke events on to the editor's listener ([activity]).
 */
class BrushDrawingStateListener(
    private val photoEditorView: PhotoEditorView,
    private val viewState: PhotoEditorViewState
) {
    var activity: OnPhotoEditorListener? = null

    fun onViewAdd(drawingView: DrawingView) {
        // A new stroke drops what could have been redone, and the drawing view counts once.
        viewState.undoStack.clear()
        if (!viewState.views.contains(drawingView)) viewState.views.add(drawingView)
    }

    fun onStopDrawing() {
        activity?.onStopViewChangeListener(ViewType.BRUSH_DRAWING)
    }
}
