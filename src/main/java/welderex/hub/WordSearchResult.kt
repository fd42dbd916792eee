package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

/**
 * Mutable pair of a search keyword and its DictWord, both null until assigned.
 */
class WordSearchResult {

    @JvmField
    var keyword: String? = null
    @JvmField
    var dictWord: DictWord? = null

}
