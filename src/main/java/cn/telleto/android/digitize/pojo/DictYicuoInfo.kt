package cn.telleto.android.digitize.pojo

/**
 * 易读错的一条：读音、读音说明及逐字信息。
 */
class DictYicuoInfo {
    var py: String? = null
    var pinfo: String? = null
    var word: List<DictYicuoWordInfo?>? = null
}
