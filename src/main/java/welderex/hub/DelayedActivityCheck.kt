/*
 * Waits a second, then passes a saved editor to handleSavedState; comparing with == true means an
 * unset isSaved value counts as not saved.
 */
package welderex.hub

import com.welderex.lib.ocr.PhotoEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 延时1000ms后，若PhotoEditorActivity的isSaved为true且协程仍处于活跃状态，
 * 则调用handleSavedState()
 */
suspend fun checkDelayedActivity(
    coroutineScope: CoroutineScope,
    activity: PhotoEditorActivity
) {
    delay(1000)
    if (activity.viewModel.isSaved.value == true
        && coroutineScope.isActive
    ) {
        activity.handleSavedState()
    }
}
