/*
 * Click handler for the review screen's start button. It posts false to autoPlaying, then launches
 * ReviewNayHandler in the activity's scope unless an auto-play job is already active.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class ReviewStartClickListener(val activity: ReviewStudyActivity) : (MaterialButton) -> Unit {

    override fun invoke(button: MaterialButton) {
        activity.viewModel.autoPlaying.postValue(false)
        val autoPlayJob = activity.autoPlayJob
        // The isActive check stops a second click from starting a parallel job; a finished or
        // cancelled job gets replaced.
        if (autoPlayJob == null || !autoPlayJob.isActive) {
            activity.autoPlayJob = activity.launch(block = ReviewNayHandler(activity))
        }
    }
}
