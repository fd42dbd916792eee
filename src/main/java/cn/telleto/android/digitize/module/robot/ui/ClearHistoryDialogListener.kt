/*
 * Clears the chat history of the page currently shown in the activity's ViewPager, then reloads
 * that page's list. The pager's current index picks both the page type in pageTypes and the
 * fragment, so the two lists must share one order.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.databinding.ActivityRobotContentBinding
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel

/**
 * 清空对应页面的聊天记录
 */
internal class ClearHistoryDialogListener

internal constructor(
    private val activity: RobotChatActivity, private val binding: ActivityRobotContentBinding
) : (DialogInterface?) -> Unit
{
    override fun invoke(dialog: DialogInterface?) {

        activity.getViewModel().run {
            // 清空对应页面的聊天记录
            RobotViewModel.updateChatState(activity.pageTypes[binding.viewPager.currentItem])

            // 重新加载当前页面的列表
            val fragment: RobotChatListFragment? = activity.adapter?.fragmentList
                    ?.get(binding.viewPager.currentItem) as RobotChatListFragment?
            fragment?.loadRobotChatData()
            // The dialog is dismissed even when no fragment is found at that index.
            dialog?.dismiss()
        }
    }
}
