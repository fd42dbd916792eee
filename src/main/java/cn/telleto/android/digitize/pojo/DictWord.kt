/*
 * Holds one dictionary entry, most of it as nullable fields, and turns those fields into display
 * text. Several text getters pass the stored value through StringTool.normalizeHtmlTags on each
 * read. getDefine builds a part-of-speech prefix followed by a Chinese and/or other-language
 * definition chosen by showType, and styles it as a Spannable. getDictDefineByBook reads a
 * definition from the raw course JSON, and getDictPronList and getPinyinText read the private pron
 * element, which may be a JSON array or a JSON object. itemType reports a fixed view type for a
 * multi-item adapter.
 */
package cn.telleto.android.digitize.pojo

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import cn.telleto.android.digitize.repo.tool.StringTool
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi
import java.util.Locale
import java.util.regex.Pattern
import unnamed.ComposeNodeHelpers

class DictWord : MultiItemEntity {
    var author: String? = null
        private set
    var realuwid: String? = null
    /**
     * The backing field keeps the raw text, and the getter normalizes it again on every read. The
     * same holds for word, pos, symbol, ghyDef, def and chdef.
     */
    var chn: String? = null
        get() = StringTool.normalizeHtmlTags(field)
    var select: Boolean = false// 标记是否选中
    var index: Int = 0
    var questions: List<String>? = null
        private set
    var imagetips: String? = null
        private set
    var word: String? = null
        get() = StringTool.normalizeHtmlTags(field)
    var videotips: String? = null
        private set

    // 词性
    var pos: String? = null
        get() = StringTool.normalizeHtmlTags(field)
    var symbol: String? = null
        get() = StringTool.normalizeHtmlTags(field)

    var dictationAudioUrl: String? = null
    var dictationLessonId: String? = null
    var dictationStatus: Int? = null
    var clearPy: String? = null
    var ghyDef: String? = null
        get() = StringTool.normalizeHtmlTags(field)
    var def: String? = null
        get() = StringTool.normalizeHtmlTags(field)
    var chdef: String? = null
        get() = StringTool.normalizeHtmlTags(field)
    var prev: String? = null
    var next: String? = null
    var uwid: String? = null
    var orgUwid: String? = null
    var defdtype: String? = null
    var parentUwid: String? = null
    var parentID: String? = null
    var parentWord: String? = null

    /**
     * Raw JSON that getDictDefineByBook walks by key. Its shape is only checked at lookup time.
     */
    var course: JsonElement? = null
        private set
    var collectHead: String? = null
    var gu: String? = null
    var key: String? = null
    var familiar: Int = 0

    var img: DictImageInfo? = null
    var mixer: ArrayList<DictPronounce>? = null
    var page: Int = 0
        private set
    var wordData: String? = null

    var polyph: JsonElement? = null
    var language: String? = null
    var cacheDataOverdue = false
    var yuti: ArrayList<String>? = null
    var lang: String? = null
    var info: DictWordInfo? = null
    var yanti: DictShufaInfo? = null
    var mdef: ArrayList<String>? = null
    var dictionary: Map<String, DictWordDefInfo>? = null
    var fenlei: HashMap<String, DictFenleiInfo>? = null
    var image: String? = null
        private set
    var video: String? = null
        private set
    var pword: String? = null
    var type: String? = null
    var outi: DictShufaInfo? = null
    var pinyin: String? = null
    var pingfen: DictPingfenInfo? = null
    var ox300: Int? = null
    var polyUwid: List<String>? = null
    var pinyinUwidList: List<String>? = null
    /**
     * Either a JSON array or a JSON object of pronunciation records. It is private, so callers
     * reach it only through getDictPronList and getPinyinText, and both handle the two shapes.
     */
    private var pron: JsonElement? = null
    var pic: ArrayList<DictPicInfo>? = null
    /**
     * Fixed at -1, since it is a val with no other assignment.
     */
    val answer: Int = -1


    /**
     * dtype must split on "-" into at least two keys; for example, "a-b" reads
     * course["a"][i]["b"][0] for each i. It returns the first pos/definition pair whose two values
     * are both non-empty. A missing key gives an empty loop and so null. A single-part dtype, an
     * empty inner array or a non-object element throws, and the catch logs it and returns null.
     */
    fun getDictDefineByBook(dtype: String): Pair<String, String>? {
        try {
            val dictTypes = dtype.split("-")
            val dict = course?.asJsonObject?.getAsJsonArray(dictTypes[0])
            // A null or missing array counts as size 0, so the loop does nothing.
            val dictSize = dict?.run {
                size()
            } ?: 0
            (0 until dictSize).forEach {
                val kb = dict?.get(it)
                val dictInfo = kb?.asJsonObject?.getAsJsonArray(dictTypes[1])?.get(0)
                val def = dictInfo?.asJsonObject?.get("")?.asString
                val pos = dictInfo?.asJsonObject?.get("pos")?.asString
                if (!pos.isNullOrEmpty() && !def.isNullOrEmpty()) {
                    return Pair(pos.toString(),def.toString())
                }
            }
        }catch (throwable: Throwable) {
            WelderexLogApi.error("DictWord", throwable.message)
        }
        return null
    }

    /*
    *释义
    * */
    fun getDefine(showType: Int): Spannable? {

        val sb = SpannableStringBuilder()
        if (!pos.isNullOrEmpty()) {
            val posSS: StyleSpan = StyleSpan(Typeface.ITALIC)
            sb.append(pos).append(" ")
            sb.setSpan(
                posSS, sb.length - (pos!!.length + 1), sb.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        when (showType) {
            0 -> {
                if (!chdef.isNullOrEmpty()) sb.append(chdef)
                if (!def.isNullOrEmpty()) sb.append(def)
                sb.append(" ")
            }
            1 -> if (!chdef.isNullOrEmpty()) {
                sb.append(chdef).append(" ")
            } else {
                if (!def.isNullOrEmpty()) sb.append(def).append(" ")
            }
            2 -> if (!def.isNullOrEmpty()) {
                sb.append(def).append(" ")
            } else {
                if (!chdef.isNullOrEmpty()) sb.append(chdef).append(" ")
            }
            else -> {
            }
        }
        // Only the plain text moves into the new SpannableString, and all styling that is returned
        // is applied below on that copy.
        val result = sb.toString()

        if (result.isNotEmpty()) {
            // Length of pos plus its separating space, so it is also the index where the
            // definition starts. With no pos it is 0 and the prefix spans are empty.
            val start = if (!pos.isNullOrEmpty()) pos!!.toCharArray().size + 1 else 0
            val spannable: Spannable = SpannableString(result)
            spannable.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#AFAFAF")
                ),
                0,
                start,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Shrinks chdef only where it is the text placed right after the prefix. That is modes
            // 0 and 1, or mode 2 when def is empty.
            if (!chdef.isNullOrEmpty() && ((showType == 2 && def.isNullOrEmpty()) || showType < 2)) {
                spannable.setSpan(
                    RelativeSizeSpan(0.8f),
                    start,
                    start + (chdef?.length ?: 0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (start > 0) {
                spannable.setSpan(
                    RelativeSizeSpan(0.8f),
                    0,
                    start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }
        return null
    }

    /*
    * 释义，并高亮与 fullText 匹配的部分
    * */
    fun getDefine(showType: Int, fullText: String?): Spannable? {

        val sb = StringBuilder()
        if (!pos.isNullOrEmpty()) {
            sb.append(pos).append(" ")
        }
        when (showType) {
            0 -> {
                if (!chdef.isNullOrEmpty()) sb.append(chdef)
                if (!def.isNullOrEmpty()) sb.append(def)
                sb.append(" ")
            }
            1 -> if (!chdef.isNullOrEmpty()) {
                sb.append(chdef).append(" ")
            } else {
                if (!def.isNullOrEmpty()) sb.append(def).append(" ")
            }
            2 -> if (!def.isNullOrEmpty()) {
                sb.append(def).append(" ")
            } else {
                if (!chdef.isNullOrEmpty()) sb.append(chdef).append(" ")
            }
            else -> {
            }
        }
        val result = sb.toString()

        if (result.isNotEmpty()) {
            val start = if (!pos.isNullOrEmpty()) pos!!.toCharArray().size + 1 else 0
            val spannable: Spannable = SpannableString(result)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#AFAFAF")),
                0,
                start,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (!chdef.isNullOrEmpty() && ((showType == 2 && def.isNullOrEmpty()) || showType < 2)) {
                spannable.setSpan(
                    RelativeSizeSpan(0.8f),
                    start,
                    start + (chdef?.length ?: 0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (start > 0) {
                spannable.setSpan(
                    RelativeSizeSpan(0.8f),
                    0,
                    start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Highlighting runs only when fullText occurs literally in the composed text;
            // otherwise the spannable is returned with just the base spans.
            if (fullText != null && result.contains(fullText)) {
                var targetWord: String? = null
                // If fullText is empty, the whole result becomes the target. In this branch,
                // result is already known to be non-empty.
                targetWord = if (result.isEmpty() || fullText.isEmpty()) {
                    result
                } else {
//                fuhao
                    var fuhaoWord = StringTool.normalizeText(fullText).toString().replace("&","")
                    val reg = StringBuilder()
                    var wordResult = result
                    if (result.contains("")) {
                        val beforePinyin = wordResult.substring(wordResult.indexOf(""))
                        wordResult = wordResult.substring(0, wordResult.indexOf(""))
                    }
                    // Adds one quoted fragment per character, pairing the character with its
                    // upper-case form in the default locale.
                    fuhaoWord.forEach { char ->
                        var fu = char.toString().uppercase(Locale.getDefault())
                        if (fu.isEmpty()) fu=""
                        reg.append("").append(Pattern.quote("$char$fu")).append("]")
                    }

                    val p = Pattern.compile(reg.toString())
                    val m = p.matcher(wordResult)
                    // The first match found in wordResult becomes the target, and no match leaves
                    // targetWord null so nothing is highlighted.
                    if (m.find()) {
                        m.group()
                    } else null
                }
                // The span is placed at the first occurrence of the matched text in the full
                // result, which may differ from where the regex matched.
                if (!targetWord.isNullOrEmpty()) {
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#AFAFAF"))
                    spannable.setSpan(
                        colorSpan, result.indexOf(targetWord),
                        result.indexOf(targetWord) + targetWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            }
            return spannable
        }
        return null
    }
    /**
     * Computed on each access by re-parsing pron, so callers that read it repeatedly get a fresh
     * list each time.
     */
    val dictPronList: List<DictPronounce>? get() = getDictPronList()

    /*
    * 发音列表 兼容两种数据格式
    * */
    @JvmName("requireDictPronList")
    fun getDictPronList(): List<DictPronounce>? {
        // An array is parsed as one list. An object has each of its values parsed as a separate
        // DictPronounce, in keySet order, and its keys are dropped. A null pron, or any other JSON
        // kind, gives null.
        if (pron is JsonArray) {
            return ComposeNodeHelpers.gson().fromJson(pron?.toString(), object : TypeToken<MutableList<DictPronounce>>() {}.type)
        } else if (pron is JsonObject) {
            val result = ArrayList<DictPronounce>()
            val gson = ComposeNodeHelpers.gson()
            (pron as JsonObject).keySet().forEach {
                val item = gson.fromJson(pron!!.asJsonObject.get(it)?.toString(), DictPronounce::class.java)
                result.add(item)
            }
            return result
        }
        return null
    }

    /**
     * An inner class, so every instance holds a reference to its enclosing DictWord and needs one
     * to be created. The same holds for the other inner classes below.
     */
    inner class DictWordDefInfo {
        var def: String? = null
        var pinyin: String? = null
        var uwid: String? = null
        var pos: String? = null
        var gu: String? = null
        var info: DictWordInfo? = null
    }

    inner class DictWordInfo {
        var fanyi: String? = null
        var jiegou: String? = null
        var pinyin: String? = null
        var bushou: String? = null
        var ziji: String? = null
        var zhuyin: String? = null
        var bihua: String? = null
    }

    inner class DictWordZiXingInfo {
        var yiti: ArrayList<DictWordZiXingYiTiInfo>? = null
        var fanti: ArrayList<DictWordZiXingFanTiInfo>? = null
    }

    inner class DictWordZiXingFanTiInfo {
        var word: String? = null
        var uwid: String? = null
        var linked: String? = null
        var key: String? = null
    }

    inner class DictWordZiXingYiTiInfo {
        var word: String? = null
        var uwid: String? = null
        var linked: String? = null
        var key: String? = null
    }

    inner class DictShufaInfo {
        var videoid: String? = null
        var img: String? = null
    }

    inner class DictFenleiInfo {
        var changeform: String? = null
        var senseindex: String? = null
        var aimuwid: String? = null
    }

    inner class DictPingfenInfo {
        var shuxie: JsonElement? = null
        var write: JsonElement? = null
        var ruanbi: String? = null
        var yicuo: ArrayList<DictYicuoInfo>? = null
        var jinfan: WordJinFanInfo? = null
        var bianxi: JsonElement? = null
    }

    /**
     * A nested class with no reference to DictWord, so it can be created on its own, like
     * DictPronounce and DictPicInfo.
     */
    class DictImageInfo {
        var title: String? = null
        var def: String? = null
        var thumbNail: String? = null
        var compPic: String? = null
        var shouyePic: String? = null
    }

    class DictPronounce {
        var v: String? = null
        var pos: String? = null
        var scode: String? = null
        var symbol: String? = null
            get() = StringTool.normalizeHtmlTags(field)
        var name: String? = null
        var lang: String? = null

        var form: String? = null
        var other: String? = null
        var pinyin: String? = null
    }

    class DictPicInfo {
        var name: String? = null
    }

    inner class ImageNameInfo {
        var title_cn: String? = null
        var title: String? = null
    }

    /*
    * 拼音
    * */
    fun getPinyinText(): String {
        var result = pinyin
        if(result==null) {
            result = info?.pinyin
        }
        if (result.isNullOrEmpty()) {
            if (pron != null && pron!!.isJsonObject) {
                result = pron!!.asJsonObject.keySet()!!.mapNotNull { key ->
                    pron!!.asJsonObject.getAsJsonObject(key)?.get("pinyin")?.asString
                }.joinToString(",")
            } else if (pron != null && pron!!.isJsonArray) {
                result = pron!!.asJsonArray.mapNotNull { item -> item?.asJsonObject?.get("pinyin")?.asString }.joinToString(",")
            }
        }
        return result ?: ""
    }

    /**
     * Every DictWord reports the same view type, so a multi-item adapter renders all entries with
     * one layout.
     */
    override val itemType: Int get() {
        return ITEM_CATEGORY_WORD
    }

    /**
     * DictWordInfo is inner, so outside code needs a DictWord instance to create one. This returns
     * a new instance bound to this entry.
     */
    fun createDictWordInfo(): DictWordInfo {
        return DictWordInfo()
    }

    companion object {
        /**
         * The view type returned by itemType for every DictWord.
         */
        const val ITEM_CATEGORY_WORD: Int = 9999

        const val SENTENCE_OXFORD = "0" /*0:例句 1:场景例句*/
        const val SCENE_SENTENCE = "1" /*0:例句 1:场景例句*/
        const val LANGUAGE_U = ""
        const val SENTENCE = "sentence"
        const val PHRASE = "phrase"
        const val IDIOM = "idiom"
        const val LEXUNIT = "lexunit"
        const val LEXUNITSPOKEN = "lexunitspoken"
        const val DERIVATIVE = "derivative"
        const val PHRASAL_VERB = "phraseVerb"
    }
}
