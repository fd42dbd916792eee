/*
 * When invoked with a dialog, updates the robot chat state for the page the view pager shows,
 * reloads that page's chat data, then dismisses the dialog.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.databinding.ActivityRobotContentBinding
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel

class ClearChatConfirmListener(
    private val activity: RobotChatActivity,
    private val binding: ActivityRobotContentBinding
) : Function1<DialogInterface?, Unit> {
    override fun invoke(dialog: DialogInterface?) {
        // Both this and the next line index by currentItem, so pageTypes and fragmentList must
        // line up with pager positions.
        RobotViewModel.updateChatState(activity.pageTypes[binding.viewPager.currentItem])
        // A null adapter or fragmentList skips the reload, but the dialog is still dismissed.
        activity.adapter?.fragmentList?.get(binding.viewPager.currentItem)?.loadRobotChatData()
        dialog?.dismiss()
    }
}
