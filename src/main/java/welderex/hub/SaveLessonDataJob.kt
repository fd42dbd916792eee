/*
 * Shows a loading dialog, then suspends while the lesson sync runs on the IO dispatcher. After
 * that it refreshes the parent activity and finishes it, in that order.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.FallibilityGameFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveLessonDataJob(private val fragment: FallibilityGameFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = fragment.getString(R.string.save_lesson_data)
        fragment.showLoadingDialogWithMessage(message, true)
        // If the sync throws, the exception propagates and the refresh and finish steps are
        // skipped.
        withContext(Dispatchers.IO, SaveLessonNetworkJob(fragment))
        fragment.refreshParentActivity()
        fragment.finishActivity()
    }
}
