/*
 * Holds the text and derived data for an AI grammar-analysis screen: the original and translated
 * sentence, highlight analysis, recommended grammar tags and the vocabulary entries that appear in
 * the sentence. Grammar tags come either from a JSON asset of coordinate data or from a plain-text
 * rule asset matched against originalText, and both assets are parsed once and then cached in
 * pdfCoordinateData and localDataLines. Key words are found by Porter-stemming every token of
 * originalText and comparing candidate words with those stems and tokens. The two load methods run
 * on viewModelScope's IO dispatcher and report back through a callback.
 */
package com.welderex.lib.ai.vm

import android.content.Context
import androidx.lifecycle.viewModelScope
import cn.welderex.lib.welderex_lib_common_base.vm.BaseLibViewModel
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import com.welderex.lib.ocr.utils.Stemmer
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AIGrammaticalAnalysisViewModel : BaseLibViewModel() {

    private val TAG = "AIGrammaticalAnalysisViewModel"

    /**
     * 原文
     */
    var originalText: String? = null

    /**
     * 译文
     */
    var translateText: String? = null

    /**
     * 单词级高亮分析内容
     */
    var grammaticalAnalysis: String? = null

    /**
     * AI推荐语法知识点
     */
    var recommendTagList: MutableList<String> = mutableListOf()

    /**
     * 单词信息
     */
    var keyWordList: List<TranslateWordDefInfo> = mutableListOf()

    /**
     *  缓存本地语法纯文本规则
     */
    var localDataLines:List<String>? = null

    /**
     * PDF坐标数据
     */
    var pdfCoordinateData: JSONObject? = null

    // 对单词列表逐个做 Porter 词干提取，返回去重后的词干集合
    private fun getStemmedWords(wordsInText: List<String>): Set<String> {
        // A fresh Stemmer is built for every word, so no buffer state carries over between words.
        // Words whose last index is 1 or less, i.e. of at most two characters, skip every suffix
        // step and are added unchanged. Because the result is a set, inflections that share a stem
        // collapse to one entry.
        val stemmedWords = mutableSetOf<String>()

        for (word in wordsInText) {
            val stemmer = Stemmer()
            val leastLength = word.length

            //1️⃣ 把 buffer 先准备好，相当于 append(char[])
            stemmer.buffer = CharArray(50)
            stemmer.offset = 0
            stemmer.length = 0

            // 把单词追加进去
            val chars = word.toCharArray()
            val len = chars.size
            var needLength = stemmer.offset + len

            // offset is still 0 here, so needLength equals the word length. A 60-character word
            // gets a new buffer of 60 + 50 = 110, and a 50-character word is also reallocated
            // because the test uses >=.
            if (needLength >= stemmer.buffer.size) {
                val newBuffer = CharArray(leastLength + 50)
                for (i in 0 until stemmer.offset) {
                    newBuffer[i] = stemmer.buffer[i]
                }
                stemmer.buffer = newBuffer
            }

            //stemmer.offset 是当前已经填进去的字符个数，增加一个字符加1
            for (i in 0 until len) {
                // After this loop offset equals the word length, which is why end below is offset
                // - 1.
                stemmer.buffer[stemmer.offset++] = chars[i]
            }

            //2️⃣ end 指向最后一个字符的下标，不是“字符个数”
            stemmer.end = stemmer.offset - 1

            /** step 1ab */
            if ( stemmer.end > 1 ) {
                // Plural handling, e.g. "cats": end = 3, 'ts' ends in a non-'s' so end drops to 2
                // and "cat" remains, while "caress" keeps its "ss".
                if ( stemmer.buffer[stemmer.end] == 's' ) {
                    // Cutting two characters turns "sses" into "ss", e.g. "caresses" becomes
                    // "caress".
                    if ( stemmer.ends("sses") ) {
                        stemmer.end -= 2
                    } else if ( stemmer.ends("ies") ) {
                        stemmer.replaceSuffix("i");
                    } else {
                        if ( stemmer.buffer[stemmer.end - 1] != 's') {
                            stemmer.end--
                        }
                    }
                }
                // Because "eed" is tested first in this chain, a word ending in "eed" never
                // reaches the "ed"/"ing" branch even when its measure is 0.
                if ( stemmer.ends("eed")) {
                    if (stemmer.measure() > 0) {
                        stemmer.end--
                    }
                } else if ((stemmer.ends("ed") || stemmer.ends("ing"))) {
                    // has to contain a vowel
                    for (i in 0.. stemmer.stemEnd) {
                        // Scans the stem left by the preceding ends() check for a vowel. Only on
                        // the first vowel is the suffix cut and the follow-up repair applied, and
                        // break makes that happen once. Example: "hopping" leaves stem "hopp", 'o'
                        // is a vowel, and the doubled 'p' is trimmed to "hop".
                        if (!stemmer.isConsonant(i)) {
                            stemmer.end = stemmer.stemEnd
                            if ( stemmer.ends("at")) {
                                stemmer.replaceSuffix("ate")
                            } else if ( stemmer.ends("bl")) {
                                stemmer.replaceSuffix("ble")
                            } else if ( stemmer.ends("iz")) {
                                stemmer.replaceSuffix("ize")
                            } else if ( (stemmer.end >= 1
                                        && stemmer.buffer[stemmer.end] == stemmer.buffer[stemmer.end-1]) && stemmer.isConsonant(stemmer.end)){
                                //doubled consonant ends
                                //双辅音结尾去掉一个辅音，l s z 结尾保留双写
                                stemmer.end--
                                val ch = stemmer.buffer[stemmer.end]
                                // For "falling" the stem "fall" drops to "fal", then 'l' restores
                                // the second 'l', giving "fall".
                                if ( ch == 'l' || ch == 's' || ch == 'z') {
                                    stemmer.end++
                                }
                            } else if ( stemmer.measure() == 1 && stemmer.endsCvc(stemmer.end)) {
                                //c-v-c e.g hop -> hope
                                stemmer.replaceSuffix("e")
                            }
                            break
                        }
                    }
                }
                if ( stemmer.ends("y")) {
                    var i = 0
                    // Counts leading consonants of the stem in front of the final 'y'. The 'y'
                    // becomes 'i' only if a vowel appears before it.
                    while ( i <= stemmer.stemEnd && stemmer.isConsonant(i)) {
                        i++
                    }
                    // only change y to i if it begins carrying a vowell
                    // happy -> happi
                    // sky no change
                    if ( i <= stemmer.stemEnd) {
                        stemmer.buffer[stemmer.end] = 'i'
                    }
                }

                // step2 双后缀映射为单后缀
                var endIndex = stemmer.end
                // Step 2 chooses its suffix group by the second-to-last character, and the
                // endIndex != 0 guard keeps endIndex - 1 from going negative. Example:
                // "relational" falls under 'a', ends in "ational", and becomes "relate" when the
                // remaining measure is positive.
                if (endIndex != 0) {
                    when (stemmer.buffer[endIndex-1]) {
                        'a'-> {
                            if ( stemmer.ends("ational")) {
                                stemmer.replaceIfMeasurePositive("ate")
                            } else if ( stemmer.ends("tional")) {
                                stemmer.replaceIfMeasurePositive("tion")
                            }
                        }
                        'c'-> {
                            if ( stemmer.ends("enci")) {
                                stemmer.replaceIfMeasurePositive("ence");
                            } else if ( stemmer.ends("anci")) {
                                stemmer.replaceIfMeasurePositive("ance");
                            }
                        }
                        'e'-> {
                            if ( stemmer.ends("izer")) {
                                stemmer.replaceIfMeasurePositive("ize");
                            }
                        }
                        'g'-> {
                            if ( stemmer.ends("logi")) {
                                stemmer.replaceIfMeasurePositive("log")
                            }
                        }
                        'l'-> {
                            if ( stemmer.ends("bli")){
                                stemmer.replaceIfMeasurePositive("ble")
                            } else if ( stemmer.ends("alli")) {
                                stemmer.replaceIfMeasurePositive("al")
                            } else if ( stemmer.ends("entli")) {
                                stemmer.replaceIfMeasurePositive("ent")
                            } else if ( stemmer.ends("eli")) {
                                stemmer.replaceIfMeasurePositive("e")
                            } else if ( stemmer.ends("ousli")) {
                                stemmer.replaceIfMeasurePositive("ous")
                            }
                        }
                        'o'-> {
                            if ( stemmer.ends("ization")) {
                                stemmer.replaceIfMeasurePositive("ize")
                            } else if ( stemmer.ends("ation")) {
                                stemmer.replaceIfMeasurePositive("ate")
                            } else if ( stemmer.ends("ator")) {
                                stemmer.replaceIfMeasurePositive("ate")
                            }
                        }
                        's'-> {
                            if ( stemmer.ends("alism")) {
                                stemmer.replaceIfMeasurePositive("al")
                            } else if ( stemmer.ends("iveness")) {
                                stemmer.replaceIfMeasurePositive("ive")
                            } else if ( stemmer.ends("fulness")) {
                                stemmer.replaceIfMeasurePositive("ful")
                            } else if ( stemmer.ends("ousness")) {
                                stemmer.replaceIfMeasurePositive("ous")
                            }
                        }
                        't'-> {
                            if ( stemmer.ends("aliti")) {
                                stemmer.replaceIfMeasurePositive("al")
                            } else if ( stemmer.ends("iviti")) {
                                stemmer.replaceIfMeasurePositive("ive")
                            } else if ( stemmer.ends("biliti")) {
                                stemmer.replaceIfMeasurePositive("ble")
                            }
                        }
                    }
                }

                // step3
                when (stemmer.buffer[stemmer.end]) {
                    'e' -> {
                        // Step 3 groups by the last character instead. Replacing with "" deletes
                        // the suffix outright, e.g. "hopeful" under 'l' loses "ful" if the measure
                        // of "hope" is positive.
                        if (stemmer.ends("icate")) {
                            stemmer.replaceIfMeasurePositive("ic")
                        } else if ( stemmer.ends("ative")) {
                            stemmer.replaceIfMeasurePositive("")
                        } else if (stemmer.ends("alize")) {
                            stemmer.replaceIfMeasurePositive("al")
                        }
                    }
                    'i' -> {
                        if( stemmer.ends("iciti")) {
                            stemmer.replaceIfMeasurePositive("ic")
                        }
                    }
                    'l' -> {
                        if ( stemmer.ends("ical")) {
                            stemmer.replaceIfMeasurePositive("ic")
                        } else if ( stemmer.ends("ful") ){
                            stemmer.replaceIfMeasurePositive("")
                        }
                    }
                    's' -> {
                        if ( stemmer.ends("ness") ){
                            stemmer.replaceIfMeasurePositive("")
                        }
                    }
                }

                //step 4
                endIndex = stemmer.end
                // Step 4 first decides whether a known suffix is present, which also sets stemEnd
                // through ends(), and then removes it only when the stem's measure exceeds 1.
                // "ion" qualifies only when the stem ends in 's' or 't', so "adoption" loses it
                // but "onion" does not.
                if ( endIndex != 0) {
                    val ch = stemmer.buffer[endIndex-1]
                    val shouldRemove = when ( ch ) {
                        'a' -> {
                            stemmer.ends("al")
                        }
                        'c' -> {
                            stemmer.ends("ance") || stemmer.ends("ence")
                        }
                        'e' -> {
                            stemmer.ends("er")
                        }
                        'i' -> {
                            stemmer.ends("ic")
                        }
                        'l' -> {
                            (stemmer.ends("able") || stemmer.ends("ible"))
                        }
                        'n' -> {
                            stemmer.ends( "ant")|| stemmer.ends("ement")
                                    || stemmer.ends("ment") || stemmer.ends("ent");
                        }
                        'o' -> {
                            (stemmer.ends("ion")
                                    && stemmer.stemEnd >= 0
                                    && (stemmer.buffer[stemmer.stemEnd] == 's'|| stemmer.buffer[stemmer.stemEnd] == 't')
                                    ) || stemmer.ends("ou");
                        }
                        's' -> {
                            stemmer.ends("ism");
                        }
                        't' -> {
                            stemmer.ends("ate") || stemmer.ends("iti");
                        }
                        'u' -> {
                            stemmer.ends("ous")
                        }
                        'v' -> {
                            stemmer.ends("ive");
                        }
                        'z' -> {
                            stemmer.ends("ize");
                        }
                        else -> false
                    }
                    if (shouldRemove) {
                        if (stemmer.measure() > 1) {
                            // Cutting back to stemEnd drops the whole matched suffix.
                            stemmer.end = stemmer.stemEnd;
                        }
                    }
                }

                // Resetting stemEnd to end makes measure() in step 5 count over the entire
                // remaining word instead of a stem before some suffix.
                stemmer.stemEnd = stemmer.end
                /** step 5 */
                if ( stemmer.buffer[stemmer.stemEnd] == 'e' ) {
                    val a = stemmer.measure()
                    // A trailing 'e' is dropped when the measure is above 1, or exactly 1 and the
                    // letters before it do not form consonant-vowel-consonant, so "rate" keeps its
                    // 'e'.
                    if ( a > 1 || (a == 1 && !stemmer.endsCvc(stemmer.end-1))) {
                        stemmer.end--
                    }
                }

                val ch = stemmer.buffer[stemmer.end]
                // A final doubled 'l' is reduced to one when the measure is above 1, e.g.
                // "controll" becomes "control".
                if ( ch == 'l' && (stemmer.end >= 1 && ch == stemmer.buffer[stemmer.end -1])
                    && stemmer.isConsonant(stemmer.end) && stemmer.measure() > 1){
                    stemmer.end--
                }
            }

            // length is set to the kept character count (end + 1) and offset reset before the stem
            // is read through toString().
            stemmer.length = stemmer.end + 1
            stemmer.offset = 0

            stemmedWords.add(stemmer.toString())
        }

        return stemmedWords
    }

    /**
     * Reads the entire asset into memory as a list of lines; use closes the reader even if reading
     * throws.
     */
    private fun readAssetFileLines(context: Context, fileName: String): List<String>? {
        context.assets.open(fileName).bufferedReader().use { reader ->
            return reader.readLines()
        }
    }

    /**
     * 该函数根据传入的关键词，在本地 JSON 坐标数据中查找是否存在对应条目，
     * 并按传入列表顺序返回命中的关键词。
     *
     * 功能说明：
     * - 读取本地 JSON 文件（grammatical_analysis_query.json）作为索引库；
     * - 遍历传入的关键词列表，在 JSON 中校验是否存在；
     * - 过滤掉 JSON 中不存在的词条；
     * - 返回有序的匹配结果。
     *
     * @param keyList 输入的语法、单词或知识点关键词列表
     * @return 在本地坐标 JSON 中命中的关键词列表（与输入顺序一致）：
     * - 正常：返回非空匹配结果；
     * - 输入为空/无匹配/文件缺失：返回 null；
     */
    fun filterNetGrammaticalAnalysisList(keyList: List<String>?): List<String>? {
        // A null list gives null. An empty list also ends as null because resultList is never
        // created.
        keyList ?: return null
        val alphabetFile = "grammatical_analysis_query.json"
        if (WelderexAppFileApi.isAssetsFileExist("json", alphabetFile) ) {
            // The parsed JSON is cached in pdfCoordinateData and shared with getCoordinateData, so
            // whichever method runs first pays the parse cost.
            if (pdfCoordinateData == null) {
                val pdfCoordinateDataStr = WelderexAppFileApi.getAssetFileText("json/$alphabetFile")
                if (pdfCoordinateDataStr != null){
                    pdfCoordinateData = JSONObject(pdfCoordinateDataStr)
                }
            }
            if (pdfCoordinateData != null) {
                var resultList:MutableList<String>? = null
                // Walks keys in input order, so output order follows the input, and duplicate keys
                // are kept as many times as they appear.
                keyList.forEach { grammaticalAnalysisKey ->
                   if (pdfCoordinateData?.optJSONArray(grammaticalAnalysisKey)!= null) {
                       if (resultList != null) {
                           resultList?.add(grammaticalAnalysisKey)
                       } else {
                           // The list is created on the first hit, so zero hits returns null
                           // instead of an empty list.
                           resultList = mutableListOf()
                           resultList?.add(grammaticalAnalysisKey)
                       }
                    }
                }
                WelderexLogApi.uLog("$TAG filterNetGrammaticalAnalysisList() resultList=${resultList?.size} netData=${keyList.size}")
                return resultList
            }
        }
        return null
    }

    /**
     * 根据传入的关键词（key），从本地 JSON 坐标数据文件中获取对应的坐标数据。
     *
     * 功能说明：
     * - 检查本地 JSON 文件（grammatical_analysis_query.json）是否存在；
     * - 若文件存在且尚未缓存，则读取文本内容并解析为 JSONObject；
     * - 根据传入的 key 查找对应的 JSONArray；
     * - 将结果转换为字符串形式返回；
     * - 若文件不存在或 key 未命中，则返回 null。
     *
     * @param key 坐标数据 JSON 对象中的某个字段名
     *
     * @return 命中时返回对应 JSONArray 的字符串，否则返回 null
     */
    fun getCoordinateData(key:String): String? {
        val alphabetFile = "grammatical_analysis_query.json"
        // Same lazy load as filterNetGrammaticalAnalysisList; a missing asset returns null before
        // any lookup.
        if (WelderexAppFileApi.isAssetsFileExist("json", alphabetFile) ) {
            if (pdfCoordinateData == null) {
                val pdfCoordinateDataStr = WelderexAppFileApi.getAssetFileText("json/$alphabetFile")
                if (pdfCoordinateDataStr != null){
                    pdfCoordinateData = JSONObject(pdfCoordinateDataStr)
                }
            }
            WelderexLogApi.uLog("$TAG getCoordinateData() key=$key pdfCoordinateData hasData=${pdfCoordinateData!=null}")
            if (pdfCoordinateData != null) {
                val jsonArray = pdfCoordinateData?.optJSONArray(key)
                if (jsonArray != null) {
                    // The array is serialized back to JSON text for the caller, not returned as an
                    // object.
                    return jsonArray.toString()
                }
            }
        }
        return null
    }

    /**
     * 根据当前 [originalText] 内容，从本地语法规则库中匹配出命中的语法分析项列表。
     *
     * 匹配规则说明：
     * - 按行读取本地资源文件：`json/grammatical_analysis.txt`（读取结果缓存在 [localDataLines]）；
     * - 每行去除首尾空白，跳过空行；
     * - 对每行语法分析项转小写并进行 quote 转义，构造完整单词匹配：`\b{pattern}\b`；
     * - 在小写后的 [originalText] 中执行 `Regex.containsMatchIn` 判断是否命中；
     * - 命中项（保留原大小写）加入结果列表。
     *
     * @return 命中的语法分析项列表（可能为空）；文件不存在、读取结果为 null 或原文为空时返回 null
     */
    fun getLocalGrammaticalAnalysisList(): List<String>? {
        val alphabetFile = "grammatical_analysis.txt"
        if (WelderexAppFileApi.isAssetsFileExist("json", alphabetFile) ) {
            // The rule lines are read once and cached. A later call reuses them even if
            // originalText has changed.
            if (localDataLines == null) {
                localDataLines = readAssetFileLines(AppBaseApplication.getInstance(), "json/$alphabetFile")
                if (localDataLines == null) {
                    WelderexLogApi.eLog("$TAG getLocalGrammaticalAnalysisList() localDataLines is empty")
                    return null
                }
            }
            // Null originalText returns null even though the rules were just loaded and cached.
            val originText = originalText ?: return null
            // 原文转小写后作为匹配目标
            val container = originText.lowercase()

            // Lines are trimmed and blank ones dropped. A matching rule is returned in its trimmed
            // original case, and no match gives an empty list, not null.
            return localDataLines!!
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .filter { grammar ->
                    val escaped = Regex.escape(grammar.lowercase())
                    // Regex.escape makes characters like '.' literal, and \b forces whole-word
                    // hits: "used to" matches "i used to run" but not "unused tokens".
                    val pattern = """\b$escaped\b"""
                    val regex = Regex(pattern)

                    regex.containsMatchIn(container)
                }
        }

        return null
    }

    /**
     *  根据example解析 grammaticalAnalysis 语法相关的
     */
    fun loadExampleDataBySentence(localAnalysis:String, onSuccessCallback: () -> Unit): Job {
        // The returned Job lets the caller cancel; the assignment runs on the IO dispatcher before
        // the callback is posted to Main.
        return viewModelScope.launch(Dispatchers.IO) {
            grammaticalAnalysis = localAnalysis
            withContext(Dispatchers.Main){
                onSuccessCallback.invoke()
            }
        }
    }

    /**
     *  根据example解析 grammarList 语法相关的
     */
    fun loadGrammarPointByLocal(localPoints:String, onSuccessCallback: () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Parsing first validates the string. On invalid JSON the coroutine returns early and
            // onSuccessCallback is never called.
            val jsonArray = try {
                JSONArray(localPoints)
            } catch (e: JSONException) {
                WelderexLogApi.eLog("$TAG loadGrammarPointByLocal() invalid localPoints")
                return@launch
            }
            // The validated array is re-serialized and converted to a string list through
            // WelderexAppJsonApi.fromJson.
            val result = WelderexAppJsonApi.fromJson<MutableList<String>?>(jsonArray.toString())
            if (result != null){
               val resultList = filterNetGrammaticalAnalysisList(result)
               if (resultList != null){
                   // Matches are appended, not replacing earlier ones, so repeated calls
                   // accumulate tags, including duplicates.
                   recommendTagList.addAll(resultList)
               }
            }
            // 回调在 IO 线程执行
            onSuccessCallback.invoke()
        }
    }

    /**
     * 根据传入的单词列表和原文，筛选出关键词单词列表。
     * 筛选条件包括：
     * 1. 单词（小写）在原文（小写）中出现。
     * 2. 单词与原文某个单词的词干相同，或与原文中某个单词完全相同。
     *
     * @param gradeList 传入的单词信息列表。
     */
    fun getKeyWordList(gradeList:List<TranslateWordDefInfo>?) {
        // Cleared first so that a null gradeList or null originalText leaves an empty list rather
        // than an earlier result.
        keyWordList = mutableListOf<TranslateWordDefInfo>()
        val list = gradeList ?: return

        val saved = originalText?: return
        val textLowercaseStr = saved.lowercase()
        // Splits on runs of non-word characters, so "don't stop!" yields "don", "t" and "stop",
        // and empty pieces from leading punctuation are dropped.
        val textLowercase = textLowercaseStr.split(Regex("\\W+")).filter { it.isNotBlank() }
        // 提取词干
        val stemmedUnknownWords = getStemmedWords(textLowercase)
        WelderexLogApi.debug(TAG, "getKeyWordList() stemmedWords=${stemmedUnknownWords.joinToString(" ")} @@@ originText=${originalText!!.lowercase()}")
        val resultList = list.filter {
            val word = it.word?.lowercase()
            var exists = false
            // First gate: the lowercase word must occur anywhere in the lowercase text as a
            // substring, so "run" passes for "running".
            if (word != null && originalText!!.lowercase().contains(word)) {
                exists = true
                if (exists) {
                    // Compares stems with the unstemmed candidate word. For text "Running cats"
                    // the stems are "run" and "cat", so "run" and "cat" are kept here.
                    val existsPart = stemmedUnknownWords.firstOrNull { value ->
                        value == word
                    }
                    if (existsPart.isNullOrBlank()) {
                        val existsByNormalPart = textLowercase.firstOrNull { value ->
                            value == word
                        }

                        // Fallback for words that are not a stem: keep them only if they equal a
                        // whole token, so "cats" is kept but "runn", a substring yet neither stem
                        // nor token, is dropped.
                        exists = !existsByNormalPart.isNullOrBlank()

                    }
                }
            }

            exists
        }
        // The filtered entries are copied into a new ArrayList that replaces the cleared list.
        keyWordList = ArrayList(resultList)
        WelderexLogApi.debug(TAG, "getKeyWordList() keyWordList=${keyWordList.map { it.word.orEmpty() }.joinToString(" ")}")
    }
}
