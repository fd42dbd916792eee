package cn.telleto.android.digitize.module.robot.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel

/**
 * Confirmation listener for "Clear All" in single robot chat.
 */
class ClearConfirmListener(private val activity: RobotChatSingleActivity) : (DialogInterface?) -> Unit {
    /**
     * The stored chat state is reset before the list reloads, so the list shows the cleared state.
     */
    override fun invoke(dialog: DialogInterface?) {
        // Reset chat state for the current robot type
        RobotViewModel.updateChatState(activity.robotType)
        activity.chatListFragment?.loadRobotChatData()
        dialog?.dismiss()
    }
}
