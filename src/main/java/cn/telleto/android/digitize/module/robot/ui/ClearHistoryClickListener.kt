/*
 * Clicking the view opens a confirm dialog. The dialog's confirm action is a
 * ClearChatConfirmListener built from this same activity and binding.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityRobotContentBinding
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

class ClearHistoryClickListener(
    private val activity: RobotChatActivity,
    private val binding: ActivityRobotContentBinding
):View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing is cleared here. The clearing runs only if the user picks the confirm button in
        // the dialog.
        DialogFactory.showOptionalTitleDialog(
            activity.currentActivity,
                R.string.title_prompt,
                R.string.confirm_clear_all_history,
                R.string.title_confirm,
                null,
                ClearChatConfirmListener(activity,binding)
        )
    }
}
