/*
 * Builds a click action that starts RobotChatSingleActivity with the robot's type and title as
 * intent extras. The intent is created only when the action runs.
 */
package cn.telleto.android.digitize.module.home.components

import android.content.Context
import android.content.Intent
import cn.telleto.android.digitize.module.robot.ui.RobotChatSingleActivity
import cn.telleto.android.digitize.pojo.RobotTypeInfo

fun RobotChatItem_click(context: Context, info: RobotTypeInfo): () -> Unit {
    val res: (() -> Unit) = {
        val intent = Intent(context, RobotChatSingleActivity::class.java).apply {
            putExtra("extra_robot_type", info.type)
            putExtra("extra_robot_title", info.title)
        }
        context.startActivity(intent)
    }
    return res
}
