/*
 * Action that opens ExamResultShareNewActivity from the exam activity, passing the view model's
 * bookId and an exam_phase of 999 as extras.
 */
package welderex.hub

import android.content.Intent
import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity

class StartResultShareAction(private val activity: ExamStartSplitActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, ExamResultShareNewActivity::class.java)
        intent.putExtra("extra_book_id", activity.viewModel.bookId)
        intent.putExtra("exam_phase", 999)
        activity.startActivity(intent)
    }
}
