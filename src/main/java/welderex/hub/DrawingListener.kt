/*
 * Callbacks a drawing screen fires when its view is ready, on undo, on erase-mode toggles and on
 * clear.
 */
package welderex.hub

import com.welderex.lib.ocr.photoeditor.DrawingView

interface DrawingListener {
    fun onDrawingViewReady(drawingView: DrawingView)
    fun onUndo()
    fun onEraseModeChanged(eraseMode: Boolean)
    fun onClear()
}
