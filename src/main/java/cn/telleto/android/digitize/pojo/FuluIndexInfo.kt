package cn.telleto.android.digitize.pojo

/**
 * 附录目录的一行：viewType 0 为分类头，1 为词条。
 */
class FuluIndexInfo {
    var uwid: String? = null
    var name: String? = null
    var viewType: Int = 1
    var level: Int = 0
    var indexParentKey: String? = null
    /**
     * Title of a second-level category row.
     */
    var wordKey: String? = null
    var childCount: Int = 0
    var isFree: Boolean = false
    var bianxiWord: BianxiWordInfo? = null
}
