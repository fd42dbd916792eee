package cn.telleto.android.digitize.pojo

/**
 * 附录“常考形容词”的一行（json/fulu_ckxx.json）：viewType 0 为分类头，1 为词条。
 */
class FuluCkxxInfo {
    var viewType: Int = 1
    var childCount: Int = 0
    var name: String? = null
    var word: String? = null
    var chn: String? = null
    var symbol: String? = null
    var pron: DictWord.DictPronounce? = null
    var variant: List<VariantInfo>? = null

    /**
     * The header row in the form the shared index header layout binds.
     */
    fun convertToIndexInfo(): FuluIndexInfo = FuluIndexInfo().also {
        it.name = name
        it.viewType = viewType
        it.childCount = childCount
    }

    class VariantInfo {
        var def: String? = null
        var pron: DictWord.DictPronounce? = null
    }
}
