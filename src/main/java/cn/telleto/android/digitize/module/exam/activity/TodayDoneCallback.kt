/*
 * Shows the today-done dialog built for the given count, with a result share action and an exam
 * flag setter for its dismissal, both bound to the activity.
 */
package cn.telleto.android.digitize.module.exam.activity

import cn.telleto.android.digitize.module.exam.popup.ExamTodayDoneDialog

import welderex.hub.ExamFlagSetter
import welderex.hub.StartResultShareAction

// callback for today's exam done event.
class TodayDoneCallback(
    private val activity: ExamStartSplitActivity,
) : (Int) -> Unit {

    override fun invoke(count: Int) {
        val dialog = ExamTodayDoneDialog.DoneDialogFactory.newInstance(count)
        dialog.dismissAction = StartResultShareAction(activity)
        dialog.onDismissCallback = ExamFlagSetter(activity)
        dialog.show(activity.supportFragmentManager, "ExamTodayDoneDialog")
    }
}
