/*
 * Maps a word-discrimination entry from JSON through Gson, along with its word, its parent word
 * and pronunciation data. Sections whose shape varies are kept as raw JsonElement values. The
 * secondary constructor builds an entry from a bare word alone. The body list holds inner
 * BianxiBodyInfo items, and headInfo reads the head of the first one.
 */
package cn.telleto.android.digitize.pojo

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**辨析*/
class BianxiWordInfo(
    val pos: String,
    val uwid: String,
    val parentWord: String? = null,
    val parentUwid: String? = null,
    var word: String) {

    var title: String? = null
    var key: String? = null
    var type: String? = null
    var level: Int = 0
    val answer = -1
    var questions: MutableList<String>? = null
        /**
         * questions, image, imagetips, video and videotips can be read from outside but only
         * assigned within this class.
         */
        private set
    var authorText: String? = null
    var image: String? = null
        private set
    var fullData: String? = null
    var imagetips: String? = null
        private set
    var video: String? = null
        private set
    var videotips: String? = null
        private set
    var parentPinyin: String? = null
    var parentPron: List<DictWord.DictPronounce>? = null

    /**展示标签字段*/
    var symbol: String? = null
    var titleFull: String? = null
    var info: JsonElement? = null
    var h: JsonElement? = null
    var body: MutableList<BianxiBodyInfo>? = null    //词条中展示内容
    var laiyuan: String? = null
    var vocabulary: String? = null
    var flag: String? = null

    /**解释*/
    @SerializedName(value = "chn", alternate = ["fbt"])
    var chn: String? = null
    var def: String? = null
    var zici: JsonElement? = null
    var chengyu: JsonElement? = null
    var guhanyu: JsonElement? = null
    var sense: JsonElement? = null
    var author: JsonElement? = null

    var language: String? = null

    /**含有拼音的字段*/
    var pinyin: String? = null

    /**
     * Builds an entry from a bare word: pos and uwid are empty and both parents are null. For
     * example, BianxiWordInfo("好") gets title "好" and key "好".
     */
    constructor(word: String) : this("", "", null, null, word) {
        title = word
        key = word
    }

    inner class BianxiBodyInfo {
        var head: BianxiHeadInfo? = null
        var sense: JsonElement? = null
    }

    inner class BianxiHeadInfo {
        var word: String? = null
        var pinyin: String? = null
        var pron: ArrayList<DictWord.DictPronounce>? = null
    }

    inner class BianxiInfoInfo {
        var phonetic: String? = null
        var pinyin: String? = null
    }

    /**
     * Returns null when body is null or an empty list.
     */
    val headInfo: BianxiHeadInfo? get() = body?.firstOrNull()?.head
}
