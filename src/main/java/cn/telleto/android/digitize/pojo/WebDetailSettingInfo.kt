package cn.telleto.android.digitize.pojo

/**
 * 词典详情网页的显示设置（保存为 JSON）：字号、配色、是否显示中文解释及 Tab 顺序（以 "_" 连接）。
 */
class WebDetailSettingInfo {
    var fontSize: Int = 10
    var style: Int = 0
    var isShowChinese: Boolean = true
    var tabList: String? = null
}
