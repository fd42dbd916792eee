package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.module.exam.popup.ExamTodayDoneDialog
import welderex.hub.ExamTodayDismissCallback

/**
 * If both lists are null or empty, shows the "today done" dialog.
 *
 * @param activity the activity that shows the dialog
 */
class TodayDoneDialogCallback(
        private val firstList: List<String>?,
        private val secondList: List<String>?,
        private val activity: ExamResultShareNewActivity
) : (Int) -> Unit {

    override fun invoke(todayNumber: Int) {
        // The dialog shows only when both lists are null or empty. If either list has entries,
        // nothing happens.
        if (firstList.isNullOrEmpty() && secondList.isNullOrEmpty()) {
            // Dismissing the dialog runs ExamTodayDismissCallback for this activity.
            ExamTodayDoneDialog
                    .newInstance(todayNumber)
                    .also { it.dismissAction = ExamTodayDismissCallback(activity) }
                    .show(activity.supportFragmentManager, "ExamTodayDoneDialog")
        }
    }
}
