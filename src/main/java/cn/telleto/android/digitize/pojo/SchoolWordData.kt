package cn.telleto.android.digitize.pojo

import com.google.gson.JsonElement

/**
 * 课本生字卡片数据（".bianxi" 词库）：字、逐字信息及各个 Tab 的 JSON 段。
 */
class SchoolWordData {
    var uwid: String? = null
    var word: String? = null
    var def: String? = null
    var pron: List<DictWord.DictPronounce>? = null
    var info: List<WordCharInfo>? = null
    /**
     * One entry per character; 0 marks a character without a stroke SVG.
     */
    var shuxie: List<Int>? = null
    var xiehaozi: String? = null
    var polyph: JsonElement? = null
    /**
     * The selected reading in polyph; -1 when none is selected.
     */
    var index: Int = -1
    var zuci: JsonElement? = null
    var juyifansan: JsonElement? = null
    var yicuo: JsonElement? = null
    var dapei: JsonElement? = null
    var zaoju: JsonElement? = null
    var bianxi: JsonElement? = null

    /**
     * The pinyin of every character, joined by spaces.
     */
    val pinyinString: String?
        get() = info?.joinToString(" ") { it.pinyin ?: "" }

    class WordCharInfo {
        var pinyin: String? = null
        var bushou: String? = null
        var bihua: String? = null
    }

    class ZuciInfo {
        var uwid: String? = null
        var word: String? = null
        var pinyin: String? = null
        var expanded: Boolean = false
        var list: List<ZuciInfo>? = null
        var showingList: List<ZuciInfo>? = null
    }

    class JuyifansanInfo {
        var title: String? = null
        var list: List<ZuciInfo>? = null
        var showingList: List<ZuciInfo>? = null
        var expanded: Boolean = false

        /**
         * Shows at most the first 6 entries until expanded.
         */
        fun normalize() {
            if ((list?.size ?: 0) > 6) {
                showingList = list?.subList(0, 6)
            }
        }
    }
}
