package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 机器人对话的一条消息（table_robot_chat_info 的一行）；列表类型 101 为用户消息，102 为机器人消息。
 */
open class RobotChatEntity : MultiItemEntity {
    var searchKey: String? = null
    var chatType: Int = 0
    var inputType: Int = 0
    var chatTextContent: String? = null
    /**
     * How many entries of the result lists are shown so far.
     */
    var showCount: Int = 0
    var validData: Boolean = false
    var svgFileString: String? = null
    var sentenceList: List<String>? = null
    var jielongList: List<String>? = null
    var dapeiList: List<String>? = null
    var shufaList: List<ShufaStyleInfo>? = null
    var geshiList: List<RobotSearchResultInfo>? = null

    override val itemType: Int
        get() = 102
}
