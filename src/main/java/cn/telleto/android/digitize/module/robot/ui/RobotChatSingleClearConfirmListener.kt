/*
 * When the dialog confirms, this resets the chat state for the activity's robot type in
 * RobotViewModel, reloads the chat list fragment, then dismisses the dialog if present.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel

class RobotChatSingleClearConfirmListener(
    private val activity: RobotChatSingleActivity
):(DialogInterface?)->Unit {
    override fun invoke(dialog: DialogInterface?) {
        RobotViewModel.updateChatState(activity.robotType)
        //加载列表
        activity.chatListFragment?.loadRobotChatData()
        dialog?.dismiss()

    }
}
