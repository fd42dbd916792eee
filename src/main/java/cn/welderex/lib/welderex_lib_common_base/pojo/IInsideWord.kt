/*
 * Models a dictionary entry that Moshi decodes from JSON and that a list adapter shows as one item
 * kind. The getters for word, pos, symbol, def, chn, chdef and the pronunciation symbol pass the
 * stored text through handlerTag on every read. Callers therefore get custom markup rewritten into
 * HTML tags, while the backing field keeps the value exactly as it was set. Nested classes hold
 * pronunciation entries, character details and per-definition records, which an entry reaches
 * through pron, info and dictionary.
 */
package cn.welderex.lib.welderex_lib_common_base.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The class is open, and uwid, word and def are open, so subclasses can override them; uwid can
 * also be set through the constructor.
 */
open class IInsideWord(
    @Json(name = "uwid")
    open var uwid: String? = null
): MultiItemEntity{
    var parentUwid: String? = null
    var familiar = 0
    var key: String? = null

    /**
     * The getter never returns null even though the type is nullable, because a null or empty
     * stored word comes back as an empty string; test for emptiness rather than null.
     */
    @Json(name = "word")
    open var word: String? = null
        get() = handlerTag(field)

    @Json(name = "pos")
    var pos: String? = null
        get() = handlerTag(field)

    @Json(name = "symbol")
    var symbol: String? = null
        get() = handlerTag(field)

    @Json(name = "dtypeid")
    var type: String? = null

    /**
     * Per the inline note, the decoded value tells a single word from a phrase unit.
     */
    @Json(name = "dtype")
    var dtype: String? = null    //"Word"单词;"Lexunit"词组;

    @Json(name = "def")
    open var def: String? = null
        get() = handlerTag(field)

    @Json(name = "pron")
    var pron: ArrayList<DictPronounce>? = null

    var parentID: String? = null
    var parentWord: String? = null

    @Json(name = "chn")
    var chn: String? = null
        get() = handlerTag(field)

    @Json(name = "chdef")
    var chdef: String? = null
        get() = handlerTag(field)

    var pinyin: String? = null

    @Json(name = "lang")
    var lang: String? = null //词语对应的语言  中文为u

    var info: DictWordInfo? = null
    var collectHead: String? = null

    @Json(name = "language")
    var language: String? = null

    var defdtype: JsonElement? = null

    var dictionary: Map<String, List<DictWordDefInfo>>? = null

    companion object {
        /**
         * itemType returns this value, so every instance reports the same view type to the
         * adapter.
         */
        const val ITEM_CATEGORY_WORD = 9999
        const val IDIOM = "idiom"
        const val PHRASE = "phrase"
        const val PHRASAL_VERB = "phraseVerb"//动词短语
        const val DERIVATIVE = "derivative"//派生词
        const val LEXUNITSPOKEN = "lexunitspoken" //口语词组
        const val LEXUNIT = "lexunit"//词组
        const val SENTENCE = "sentence"//日常例句
        const val SCENE_SENTENCE = "1" //场景例句
        const val SENTENCE_OXFORD = "0"//牛津例句
        const val LANGUAGE_U = "u"//中文

        // 把接口返回的自定义标签转换成可显示的 HTML 标签，每一步都在上一步的结果上继续替换
        fun handlerTag(data: String?): String {
            // Null and empty input both give an empty string, so every tag-converting getter
            // yields a non-null result.
            if (data.isNullOrEmpty()) {
                return ""
            } else {
                var replace: String = data
                // The rewrite needs both tags present, and it is skipped if either wrapped marker
                // already exists. Because of this, a second pass does not nest more small tags, so
                // "x<sup>2</sup>" becomes "x<sup><small><small>2</small></small></sup>" once and
                // then stays unchanged.
                if (replace.contains("<sup>") and replace.contains("</sup>")) {
                    if (!replace.contains("<sup><small>") and !replace.contains("</small></sup>")) {
                        replace = replace.replace("<sup>", "<sup><small><small>").replace("</sup>", "</small></small></sup>")
                    }
                }
                // Subscripts get three small levels against two for superscripts, with the same
                // guard against wrapping twice.
                if (replace.contains("<sub>") and replace.contains("</sub>")) {
                    if (!replace.contains("<sub><small>") and !replace.contains("</small></sub>")) {
                        replace = replace.replace("<sub>", "<sub><small><small><small>").replace("</sub>", "</small></small></small></sub>")
                    }
                }
                // The search for "<em>" does not match "<em1>" or "<em2>", because those contain
                // no "<em>" substring, so the three emphasis rules act independently.
                if (replace.contains("<em>") and replace.contains("</em>")) {
                    replace = replace.replace("<em>", "<b>").replace("</em>", "</b>")
                }
                if (replace.contains("<em1>") and replace.contains("</em1>")) {
                    replace = replace.replace("<em1>", "<b><big>").replace("</em1>", "</big></b>")
                }
                if (replace.contains("<em2>") and replace.contains("</em2>")) {
                    replace = replace.replace("<em2>", "<b><small>").replace("</em2>", "</small></b>")
                }
                // The opening tag becomes a line break and the closing tag is dropped, so the
                // enclosed text follows on a new line.
                if (replace.contains("<smallLine>") and replace.contains("</smallLine>")) {
                    replace = replace.replace("<smallLine>", "<br>").replace("</smallLine>", "")
                }
                if (replace.contains("<mword>") and replace.contains("</mword>")) {
                    replace = replace.replace("<mword>", "<font color='#5A5A5A'>").replace("</mword>", "</font>")
                }
                if (replace.contains("<nondv>") and replace.contains("</nondv>")) {
                    replace = replace.replace("<nondv>", "<small>").replace("</nondv>", "</small>")
                }

                return replace
            }
        }
    }

    /**
     * itemType is not redeclared as final, so a subclass can still override it.
     */
    override val itemType: Int
        get() = ITEM_CATEGORY_WORD

    /**
     * A generated Moshi adapter decodes this class, and the symbol getter applies the same tag
     * conversion as the outer entry.
     */
    @JsonClass(generateAdapter = true)
    class DictPronounce {
        //发音形式 中、美
        @Json(name = "name")
        var name: String? = null

        //音标
        @Json(name = "symbol")
        var symbol: String? = null
            get() = handlerTag(field)

        @Json(name = "lang")
        var lang: String? = null

        @Json(name = "pos")
        var pos: String? = null

        //拼音，如 chen4shi4
        @Json(name = "pinyin")
        var pinyin: String? = null

        //发音文件
        @Json(name = "v")
        var v: String? = null

        @Json(name = "scode")
        var scode: String? = null

        /**
         * The JSON key "s" fills this property.
         */
        @Json(name = "s")
        var other: String? = null

        @Json(name = "form")
        var form: String? = null

    }

    /**
     * As a nested class, each instance can be created without an enclosing IInsideWord.
     */
    class DictWordInfo {
        var bushou: String? = null
        var ziji: String? = null
        var bihua: String? = null
        var fanyi: String? = null//翻译(词义)
        var zhuyin: String? = null  //注音
        var pinyin: String? = null  //拼音
        var jiegou: String? = null
    }

    /**
     * One definition record, grouped in lists under string keys in the outer dictionary map.
     */
    class DictWordDefInfo {
        var defIndex: Int = 0
        var uwid: String? = null
        var parentUwid: String? = null
        var word: String? = null
        var language: String? = null
        var pinyin: String? = null
        //单词词性
        var pos: String? = null
        var dtypeId: String? = null
        var def: String? = null
        var info: DictWordInfo? = null
        // gu：精简版  u：详细版
        var gu: String? = null

        var alldef: MutableList<String>? = null
        var parentWord: String? = null
        //单词词义
        var allchn: MutableList<String>? = null
        // 人群 1 初级  2 中级 3高级
        var renqun: Int? = null

        var isPhrases = false
        /**
         * Defaults to -1, unlike defIndex and posIndex, which default to 0.
         */
        var smartListIndex: Int = -1
        var posIndex: Int = 0
    }
}
