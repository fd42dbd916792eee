/*
 * On invoke, starts RobotChatSingleActivity from the fragment, carrying the robot's type and title
 * as intent extras.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent

import cn.telleto.android.digitize.module.robot.ui.RobotChatSingleActivity
import cn.telleto.android.digitize.pojo.RobotTypeInfo

class RobotChatLauncher(
    private val fragment: HomeMainFragmentV6,
    private val robotType: RobotTypeInfo
) : () -> Unit {
    override fun invoke() {
        // requireContext throws unless the fragment is attached, so invoke this only while it is
        // attached.
        val intent = Intent(fragment.requireContext(), RobotChatSingleActivity::class.java)
        fragment.startActivity(intent.apply {
            putExtra("extra_robot_type", robotType.type)
            putExtra("extra_robot_title", robotType.title)
        })
    }
}
