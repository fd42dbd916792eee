/*
 * Reads the review word lists on the IO dispatcher. If they exist, it either opens the plan editor
 * or starts a review coroutine, and then it refreshes the parent activity.
 */
package welderex.hub

import android.view.View
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.FragmentDictReviewBinding
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyReviewLoader2(private val fragment: StudyReviewFragment) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            val index: Int = StudyReviewFragment.defaultIndex
            val words = fragment.getReviewViewModel().getReviewWords()

            // A null result skips both branches, but the refresh at the end still runs.
            words?.let { nonNullWords ->
                val sizedWords = nonNullWords[4]
                val wordsToReview = nonNullWords[7]
                val wordsToStudy = nonNullWords[8]
                val remainingWords = nonNullWords[9]
                val extraWords = nonNullWords[5]

                sizedWords.size
                extraWords.size

                // The cast throws ClassCastException if the binding is of another type; a visible
                // share button selects the plan editor.
                if ((fragment.reviewBinding as FragmentDictReviewBinding).btnReviewHomeShare.visibility == View.VISIBLE) {
                    withContext(Dispatchers.Main) { fragment.openPlanEditor() }
                } else {
                    val viewModel = fragment.getViewModel()
                    // Launched in viewModelScope, so it may still run after load returns; the
                    // study list is passed before the review list.
                    viewModel.viewModelScope.launch(
                        block = ReviewDspCoroutine(
                            wordsToStudy,
                            wordsToReview,
                            fragment,
                            null,
                        )
                    )
                }
            }
        }

        // Runs back on the caller's dispatcher once the IO block returns.
        fragment.refreshParentActivity()
    }
}
