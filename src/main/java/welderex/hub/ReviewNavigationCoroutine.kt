/*
 * Chooses which activity to open from a review fragment, based on how many words the two lists
 * hold together. Null lists count as empty. Both activities receive the fragment's book id under
 * the same extra key.
 */
package welderex.hub

import android.content.Intent
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment

class ReviewNavigationCoroutine(
    val wordsFirst: List<String>?,
    val wordsSecond: List<String>?,
    val fragment: StudyReviewFragment
) {
    // No words left to review: show the result page, otherwise continue reviewing.
    fun navigate() {
        // For example, null plus a list of 3 words sums to 3 and opens ReviewStudyActivity, while
        // null plus an empty list sums to 0.
        val count = (wordsFirst?.size ?: 0) + (wordsSecond?.size ?: 0)
        if (count == 0) {
            val intent = Intent(fragment.context, ExamResultShareActivity::class.java).apply {
                putExtra("extra_book_id", fragment.getBookId())
            }
            // The fragment must be attached when navigate runs, because both its context and
            // startActivity depend on that.
            fragment.startActivity(intent)
        } else {
            val intent = Intent(fragment.context, ReviewStudyActivity::class.java).apply {
                putExtra("extra_book_id", fragment.getBookId())
            }
            fragment.startActivity(intent)
        }
    }
}
