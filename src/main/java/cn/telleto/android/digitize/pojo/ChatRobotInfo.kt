package cn.telleto.android.digitize.pojo

/**
 * 机器人回复的消息（列表类型 102）。
 */
class ChatRobotInfo : RobotChatEntity()
