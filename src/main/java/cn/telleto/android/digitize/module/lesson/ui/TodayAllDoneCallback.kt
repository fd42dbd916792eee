/*
 * When both lists of remaining words are null or empty, shows ExamTodayDoneDialog with the star
 * count; closing through its callback opens the activity's share panel.
 */
package cn.telleto.android.digitize.module.lesson.ui

import androidx.core.os.bundleOf
import cn.telleto.android.digitize.module.exam.popup.ExamTodayDoneDialog

class TodayAllDoneCallback(
    private val remainNewWords: List<String>?,
    private val remainReviewWords: List<String>?,
    private val activity: ExamResultShareNewActivity
) : Function1<Int, Unit> {
    override operator fun invoke(starsCount: Int) {
        // A non-empty list in either argument skips the dialog entirely.
        if (remainNewWords.isNullOrEmpty() && remainReviewWords.isNullOrEmpty()) {
            val dialog = ExamTodayDoneDialog()
            dialog.arguments = bundleOf(
                "extra_stars_count" to starsCount
            )
            // Both branches open the same share panel, whether or not imagePath is set.
            dialog.callback = {
                if (activity.imagePath == null) {
                    activity.shareBottomDialog.show()
                }else{
                    activity.shareBottomDialog.show()
                }
            }
            dialog.show(activity.supportFragmentManager, ExamTodayDoneDialog::class.java.simpleName)
        }

    }

}
