package cn.telleto.android.digitize.pojo

/**
 * 用户发出的消息（列表类型 101）。
 */
class ChatUserInfo : RobotChatEntity() {
    override val itemType: Int
        get() = 101
}
