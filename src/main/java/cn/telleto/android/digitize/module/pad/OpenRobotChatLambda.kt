/*
 * Invoking this starts RobotChatSingleActivity from the study fragment and passes the robot's type
 * and title as intent extras under fixed string keys. requireContext throws if the fragment is not
 * attached.
 */
package cn.telleto.android.digitize.module.pad

import android.content.Intent
import cn.telleto.android.digitize.module.robot.ui.RobotChatSingleActivity
import cn.telleto.android.digitize.pojo.RobotTypeInfo

class OpenRobotChatLambda(private val studyFragment: HomeMainStudyPadFragment, private val robotInfo: RobotTypeInfo) : () -> Unit {

    override fun invoke() {
        studyFragment.startActivity(
            Intent(
                studyFragment.requireContext(),
                RobotChatSingleActivity::class.java
            ).apply {
                putExtra("extra_robot_type", robotInfo.type)
                putExtra("extra_robot_title", robotInfo.title)
            }
        )
    }

}
