package cn.telleto.android.digitize.pojo

/**
 * 易读错词中的一个字；isKey 为 1 的字是易错字，显示整条的读音。
 */
class DictYicuoWordInfo {
    var zi: String? = null
    var py: String? = null
    var isKey: Int = 0
}
