package cn.telleto.android.digitize.pojo

/**
 * 测验设置（保存为 JSON）；defLang 为 7 时显示英文释义。
 */
class ExamSettingInfo {
    var autoSound: Boolean = false
    var autoWrongset: Boolean = false
    var autoDetail: Boolean = false
    var autoSkip: Boolean = false
    var retry: Boolean = false
    var nightMode: Boolean = false
    var showSymbol: Boolean = false
    var showPos: Boolean = false
    var defLang: Int = 0

    @JvmName("requireDefLang")
    fun getDefLang(): Int = defLang
}
