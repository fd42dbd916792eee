/*
 * Listens for drawing events and keeps the shared undo and redo stacks in step, then forwards each
 * event to an optional ViewController. A ready drawing view is pushed onto the undo stack and
 * triggers onStop. A clear empties the redo stack and triggers onPause. Erase mode changes map to
 * setEnabled, and undo maps to reset.
 */
package welderex.hub

import android.view.View
import com.welderex.lib.ocr.photoeditor.DrawingView
import com.welderex.lib.ocr.photoeditor.PhotoEditorView

class PhotoEditorUndoManager(
    mPhotoEditorView: PhotoEditorView,
    @JvmField val stacks: UndoStacks
) : DrawingListener {
    @JvmField
    var listener: ViewController? = null

    override fun onDrawingViewReady(drawingView: DrawingView) {
        // A new stroke discards only the newest redo entry, if there is one, rather than clearing
        // the whole redo stack.
        if (this.stacks.redoViews.size > 0) {
            stacks.redoViews.pop() as View?
        }

        val views = stacks.undoViews
        views.add(drawingView)
        // With no listener set, events still update the stacks but notify no one.
        val currentListener: ViewController? = this.listener
        if (currentListener != null) {
            stacks.undoViews.size
            currentListener.onStop()
        }
    }

    override fun onClear() {
        // Unlike a new stroke, a clear drops every redo entry.
        if (stacks.redoViews.size > 0) stacks.redoViews.clear()

        val currentListener1: ViewController? = this.listener
        if (currentListener1 != null) {
            currentListener1.onPause()
        }
    }

    override fun onEraseModeChanged(isErasing: Boolean) {
        val currentListener2: ViewController? = this.listener
        if (currentListener2 != null) {
            currentListener2.setEnabled(isErasing)
        }
    }

    override fun onUndo() {
        val currentListener2: ViewController? = this.listener
        if (currentListener2 != null) {
            currentListener2.reset()
        }
    }
}
