/*
 * A no-argument function object that, when invoked, opens ExamStartSplitActivity from the given
 * UserReviewIndexActivity and passes the stored book id as an intent extra.
 */
package welderex.hub

import android.content.Intent

import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity

class ExamStartLauncher(val activity: UserReviewIndexActivity, val bookId: String) : (() -> Unit) {

    override fun invoke() {
        // The intent is built from activityContext but started through the activity itself.
        val intent = Intent(activity.activityContext, ExamStartSplitActivity::class.java)
        intent.putExtra("extra_book_id", bookId)
        activity.startActivity(intent)
    }
}
