/*
 * Click handler that posts false to answerVisible and starts startReview in a new job, but only
 * when nextJob is null or no longer active. Repeated taps therefore never run two reviews at once.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.ActivityReviewStudyBinding
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class ReviewStudyButtonClick(
    private val binding: ActivityReviewStudyBinding,
    private val activity: ReviewStudyActivity
) : (MaterialButton) -> Unit {
    override fun invoke(it: MaterialButton) {
        activity.viewModel.answerVisible.postValue(false)
        if (activity.nextJob?.isActive != true) {
            activity.nextJob = activity.launch { activity.startReview(binding) }
        }
    }
}
