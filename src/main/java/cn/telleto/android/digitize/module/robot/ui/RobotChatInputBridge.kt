package cn.telleto.android.digitize.module.robot.ui

import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment

/**
 * Input listener bridge for the geshi (format) keyboard in single-type chat.
 * Forwards commit events to the parent RobotChatSingleActivity.
 */
class RobotChatInputBridge(private val activity: RobotChatSingleActivity) : WelderexInputFragment.OnInputTextChangeListener {
    override fun onInputConfirmed() {}

    /**
     * Format-keyboard commits share the activity's handling, including sending the hint example
     * when empty.
     */
    override fun onTextSubmitted(text: String?) {
        activity.onTextSubmitted(text)
    }
}
