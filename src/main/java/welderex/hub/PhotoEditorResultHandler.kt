/*
 * Handles an edit's outcome: clears the drawing layer, posts editFinished as true, and also
 * reports failure when isSuccess is false.
 */
package welderex.hub

import com.welderex.lib.ocr.PhotoEditorActivity

internal class PhotoEditorResultHandler(val activity: PhotoEditorActivity) : Function1<Boolean, Unit> {
    override operator fun invoke(isSuccess: Boolean) {
        activity.binding.photoEditorView.drawingView.clear()
        activity.getViewModel().editFinished.postValue(true)
        if (!isSuccess) {
            activity.getViewModel().onEditFailed()
        }
    }
}
