/*
 * Handles the buttons of the exam result share screen, chosen by index. Index 0 closes the screen
 * with its exit transition, 1 opens the word exam for the next phase, and any other index shows
 * the share dialog.
 */
package welderex.callback

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.exam.activity.WordExamActivity
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity

class ExamResultShareNewClickListener(val activity: ExamResultShareNewActivity, val index: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                activity.supportFinishAfterTransition()
            }
            1 -> {
                activity.finishActivity()
                val intent = Intent(activity, WordExamActivity::class.java)
                intent.putExtra("extra_book_id",activity.bookId)
                // The phase sent on is one more than the current one, so 2 becomes 3. With a null
                // examPhase the extra is put as null.
                intent.putExtra("exam_phase", activity.examPhase?.plus(1))
                activity.startActivity(intent)
            }
            else -> {
                if (activity.imagePath == null){
                    activity.shareBottomDialog.show()
                }else{
                    activity.shareBottomDialog.show()
                }

            }
        }
    }
}
