/*
 * Waits one second, then, if the editor is still open, posts false to drawingState when nothing is
 * drawn and otherwise starts drawingCheck.
 */
package welderex.hub

import com.welderex.lib.ocr.PhotoEditorActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedDrawingCheck(
    private val activity: PhotoEditorActivity
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        if (!activity.isClosed) {
            activity.binding().photoEditorView.drawingView.also { drawingView ->
                if (!drawingView.hasDrawing) {
                    activity.viewModel().drawingState.postValue(false)
                } else {
                    with(activity) {
                        // launch resolves against the activity, so the check runs in the
                        // activity's scope rather than in the scope passed to invoke.
                        launch { drawingCheck(drawingView, activity) }
                    }
                }
            }
        }
    }
}
