/*
 * Sends word-splitting and translation requests to the app's server and turns the replies into
 * split-word lists and translation beans. `jsonBeanRequest` does every first-stage call. It builds
 * a shared JSON payload with account, cid and common parameters, lets the caller add fields, sends
 * it, and parses the reply into a bean. On any failure it returns a default bean with state -17.
 * `splitWordTencent`, `translateInfo` and `translateInfoBatch` then take the `url` from that
 * descriptor bean and fetch the real result with a second plain string request. `splitWordsToList`
 * reads its words straight from the first bean, and `requestNlpSplit` picks between the two split
 * paths.
 */
package com.welderex.lib.ocr.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo.SplitInfo
import com.welderex.lib.ocr.bean.BatchTranslationResultInfo
import com.welderex.lib.ocr.bean.OcrSplitWordNlpBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class TranslationRequestApi {
    companion object {
        /**
         * Resolved once on first read of `TAG` and reused for the tags of this file's log calls.
         */
        private val tagLazy = lazy { TranslationRequestApi::class.simpleName }

        val TAG: String? get() = tagLazy.value

        /**
         * Turns a tag string into an English word-class label. Several tags share one label: "NN",
         * "NNS", "NNP" and "NNPS" all give "noun". Null, an empty string or any unlisted tag gives
         * null.
         */
        private fun String?.toPartOfSpeech(): String? {
            return when (this) {
                "CC" -> "conjunction"
                "CD" -> "cardinal number"
                "DT" -> "determiner"
                "EX" -> "adverb"
                "IN" -> "preposition"
                "JJ" -> "adjective"
                "MD" -> "modal verb"
                "NN" -> "noun"
                "RB" -> "adverb"
                "RP" -> "prepositionadverb"
                "UH" -> "exclamation"
                "VB" -> "verb"
                "WP" -> "pronoun"
                "JJR" -> "adjective"
                "JJS" -> "adjective"
                "NNP" -> "noun"
                "NNS" -> "noun"
                "PDT" -> "predeterminer"
                "PRP" -> "pronoun"
                "RBR" -> "adverb"
                "RBS" -> "adverb"
                "SYM" -> "symbol"
                "VBD" -> "verb"
                "VBG" -> "verb"
                "VBN" -> "verb"
                "VBP" -> "verb"
                "VBZ" -> "verb"
                "WDT" -> "determiner"
                "WP$" -> "pronoun"
                "WRB" -> "adverb"
                "NNPS" -> "noun"
                "PRP$" -> "possessive pronoun"
                else -> null
            }
        }

        // 请求接口并解析为 T，失败时返回 state = -17 的默认实例
        private inline fun <reified T : Any> jsonBeanRequest(url: String?, noinline block: (JSONObject) -> Unit): T {
            // Order of work: build the payload, check the url, the call limit and protocol
            // agreement, request, parse, then vet the state. Every path that does not return a
            // bean with a state other than -1 ends at the default bean below.
            try {
                WelderexLogApi.debug(
                    AppRequestApi.TAG,
                    "jsonBeanRequest() T::class.java=${T::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                // Account fields go in only for a signed-in user whose uid is neither empty nor
                // "0". Otherwise the request is sent without them.
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
                val cid = AppRequestApi.getCid()
                // With no cid nothing is sent, the caller's block is never run, and the method
                // falls through to the state -17 bean.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // Common params are added before the caller's block, so a key the block puts
                    // again replaces the common value.
                    AppRequestUrlApi.putCommonParams(cdataJson)
                    block(cdataJson)
                    val cdata = cdataJson.toString()
                    // An empty url sends no request and gives a null result.
                    val result: T? = if (url.isNullOrEmpty()) {
                        null
                    } else if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        // A ByteArray type takes the raw buffer request. Every other type takes
                        // the text request.
                        val data: T? = if (T::class.java == ByteArray::class.java) {
                            WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? T
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            // When T is String, or the text reply is empty, nothing is parsed and
                            // data stays null.
                            if (!sdata.isNullOrEmpty() && T::class.java != String::class.java) {
                                try {
                                    // `runCatching` keeps Moshi parse errors inside this block.
                                    // They are logged and turn into null instead of reaching the
                                    // outer catch.
                                    val parsed = runCatching {
                                        WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(sdata)
                                    }
                                    parsed.exceptionOrNull()?.let {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            it,
                                            "fromJson() jsonStr=$sdata type=${T::class.java}"
                                        )
                                    }
                                    parsed.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${AppRequestApi.TAG}->requestServerData() url=$url sdata=$sdata")
                                    WelderexLogApi.exception(AppRequestApi.TAG, e)
                                    null
                                }
                            } else {
                                null
                            }
                        }
                        // The call counts as a success for the limit tracking only when a non-null
                        // value came back.
                        if (data != null) {
                            AppRequestApi.onApiCallSuccess(url)
                        }
                        data
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }
                    // A result that is not an `AppBaseRequestBean` falls through to the default
                    // bean.
                    val bean = result as? AppBaseRequestBean
                    if (bean != null) {
                        // Any state other than -1 is handed back as-is, including failure states
                        // the server sets, so callers must check `isSuccess` or state themselves.
                        if (bean.state != -1) {
                            return bean as T
                        }
                        // 本地时间异常，按服务器时间校准
                        WelderexAppEnvApi.setServertime(bean.servertime?.toLongOrNull() ?: 0L)
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged and swallowed, so callers always get a bean back and never
                // an exception from this method.
                WelderexLogApi.exception(AppRequestApi.TAG, e)
            }
            // T must have a no-arg constructor and extend `AppBaseRequestBean`. The message comes
            // from the no-network string resource.
            val bean = T::class.java.newInstance() as AppBaseRequestBean
            bean.state = -17
            bean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            return bean as T
        }

        /**
         * Splits words in two steps: the first call returns a descriptor, and its `url` is then
         * fetched for the word list. The result is null if the descriptor fails or has no url, or
         * if the reply is not valid JSON. An empty reply gives an empty list.
         */
        fun splitWordTencent(prompt: String?): List<SplitInfo>? {
            val translationDescInfo = jsonBeanRequest<AppTranslationDescInfo>(
                AppRequestUrlApi.buildApiUrl("cms.", "nlp.php?", WelderexAppEnvApi.ts)
            ) { cdata ->
                cdata.put("text", prompt)
                // The action name tells the server which word-splitting operation to run on
                // `text`.
                cdata.put("action", "ParseWords")
            }
            var translationList: ArrayList<SplitInfo>? = null
            if (translationDescInfo.isSuccess && !translationDescInfo.url.isNullOrEmpty()) {
                try {
                    val url = translationDescInfo.url!!
                    // A GET-style fetch of the descriptor url with an empty body.
                    val json = WelderexAppRequestApi.stringRequest(url, "", false, false)
                    val rootJsonObject = if (json.isNullOrEmpty()) null else JSONObject(json)
                    val response = rootJsonObject?.optJSONObject("Response")
                    translationList = ArrayList()
                    // Maps each basic word to its label so the compound loop can skip compounds
                    // that repeat a basic word. If a basic word appears twice, the later label
                    // wins here, but both entries stay in the list.
                    val basicParticiplesMap = HashMap<String, String?>()
                    val basicParticiples = response?.optJSONArray("BasicParticiples")
                    if (basicParticiples != null) {
                        for (i in 0 until basicParticiples.length()) {
                            val jsonObject = basicParticiples.optJSONObject(i)
                            // A missing "Pos" gives "" from `optString`, which maps to a null
                            // label. A null array item gives a null word and is skipped.
                            val pos = jsonObject?.optString("Pos").toPartOfSpeech()
                            val word = jsonObject?.optString("Word")
                            if (!word.isNullOrEmpty()) {
                                val splitInfo = SplitInfo()
                                basicParticiplesMap[word] = pos
                                splitInfo.Pos = pos
                                splitInfo.Word = word
                                // Basic entries come first in the list and are never marked as
                                // phrases. Compound entries follow and are marked as phrases.
                                splitInfo.isPhrases = false
                                translationList.add(splitInfo)
                            }
                        }
                    }
                    val compoundParticiples = response?.optJSONArray("CompoundParticiples")
                    if (compoundParticiples != null) {
                        for (j in 0 until compoundParticiples.length()) {
                            val jsonObject = compoundParticiples.optJSONObject(j)
                            if (jsonObject != null) {
                                val word = jsonObject.optString("Word")
                                val pos = jsonObject.optString("Pos").toPartOfSpeech()
                                // `optString` returns "" for a missing "Word", so such entries are
                                // skipped.
                                if (word.isNullOrEmpty().not()) {
                                    // A compound is dropped only when its word is already a basic
                                    // word and its label equals that same word's label. With basic
                                    // {"New": noun, "York": noun}, the compound "New York" is kept
                                    // because "New York" is not a key.
                                    if (!basicParticiplesMap.containsKey(word) || basicParticiplesMap[word] != pos) {
                                        val splitInfo = SplitInfo()
                                        splitInfo.Pos = pos
                                        splitInfo.Word = word
                                        splitInfo.isPhrases = true
                                        translationList.add(splitInfo)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return translationList
        }

        /**
         * Splits prompt with the welderex NLP service, or with the Tencent one when welderexNlp is
         * false.
         */
        fun requestNlpSplit(prompt: String, welderexNlp: Boolean): List<SplitInfo>? =
            if (welderexNlp) splitWordsToList(prompt) else splitWordTencent(prompt)

        /**
         * Splits words with one call and reads them straight from the bean. Empty content sends
         * nothing and returns null. The list is null when the reply has no suggestions, including
         * on the -17 default bean.
         */
        fun splitWordsToList(content: String): List<SplitInfo>? {
            val photoTextSearchListener = WelderexOcrPpModule.photoTextSearchListener
            // `dtype` is sent as "" when no photo text search listener is set.
            val appSuggestionDict = photoTextSearchListener?.getDtype().orEmpty()
            val ocrSplitWordNlp = if (content.isNotEmpty()) {
                jsonBeanRequest<OcrSplitWordNlpBean>(
                    AppRequestUrlApi.buildApiUrl("cms.", "welderexNlp.php?", WelderexAppEnvApi.ts)
                ) { cdata ->
                    cdata.put("dtype", appSuggestionDict)
                    cdata.put("text", content)
                }.also { bean ->
                    if (bean.state == 1) {
                        bean.suggest?.forEach {
                            it.word?.let { word -> it.isPhrases = word.contains(" ") }
                        }
                    }
                }
            } else null
            var nlpList: ArrayList<SplitInfo>? = null
            if (ocrSplitWordNlp != null) {
                val suggest = ocrSplitWordNlp.suggest
                nlpList = if (!suggest.isNullOrEmpty()) {
                    ArrayList<SplitInfo>().also {
                        suggest.forEach { word ->
                            val splitInfo = SplitInfo()
                            splitInfo.Word = word.word
                            splitInfo.Pos = word.pos
                            splitInfo.isPhrases = word.isPhrases
                            // Only this path fills `uwid`. The Tencent path leaves it unset.
                            splitInfo.uwid = word.uwid
                            // 存储拆词结果
                            it.add(splitInfo)
                        }
                    }
                } else null
            }
            return nlpList
        }

        /**
         * Translates one prompt in two steps, like the split flow. State and msg always come from
         * the descriptor, so a successful state can come back with a null `TargetText` if the
         * second fetch fails. `Source` is the descriptor's `lang`.
         */
        fun translateInfo(prompt: String?, dtype: String, isDoubleLang: Boolean = true): AppTranslationInfo {
            val translationDescInfo = jsonBeanRequest<AppTranslationDescInfo>(
                AppRequestUrlApi.buildApiUrl("cms.", "translateGeneral.php?", WelderexAppEnvApi.ts)
            ) { cdata ->
                cdata.put("prompt", prompt)
            }

            var targetText: String? = null
            if (translationDescInfo.isSuccess && !translationDescInfo.url.isNullOrEmpty()) {
                try {
                    val url = translationDescInfo.url!!
                    val json = WelderexAppRequestApi.stringRequest(url, "", false, false)
                    if (json != null) {
                        val rootJsonObject = JSONObject(json)
                        val code = rootJsonObject.optString("Code")
                        // The reply's Code is only logged. It does not affect the result.
                        WelderexLogApi.nLog("translateInfo() trans url=${translationDescInfo.url} code=${code}")
                        val dataJsonObject = rootJsonObject.optJSONObject("Data")
                        if (dataJsonObject != null) {
                            // A "Data" object without "Translated" yields "" rather than null.
                            targetText = dataJsonObject.optString("Translated")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }

            return AppTranslationInfo().also {
                it.state = translationDescInfo.state
                it.msg = translationDescInfo.msg
                val data = AppTranslationInfo.TranslationData()
                data.TargetText = targetText
                data.Source = translationDescInfo.lang
                it.data = data
            }
        }

        /**
         * Batch translation: prompts are sent as a JSON object keyed "0", "1", … by list position,
         * and the reply's "index" values are later used to look the originals back up. A null list
         * sends an empty object.
         */
        fun translateInfoBatch(prompt: List<String>?, dtype: String, isDoubleLang: Boolean = true): BatchTranslationResultInfo {
            val promptJson = JSONObject().also { json ->
                prompt?.forEachIndexed { index, s ->
                    val key = index.toString()
                    var safeValue = s
                    // Each prompt is cut to its first 900 characters. A 1200-character string
                    // sends only characters 0 to 899, and that truncated text is what the French
                    // check below compares against.
                    if (safeValue.length > 900) {
                        safeValue = safeValue.substring(0, 900)
                    }
                    json.put(key, safeValue)
                }
            }

            // Set inside the request block. The block runs inside `jsonBeanRequest` before it
            // returns, so after that call this holds the language actually sent. If no cid was
            // found, the block never runs and the value stays "en".
            var foreignLanguage = "en"
            val translationDescInfo = jsonBeanRequest<AppTranslationDescInfo>(
                AppRequestUrlApi.buildApiUrl("cms.", "translateGeneral.php?", WelderexAppEnvApi.ts)
            ) { cdata ->
                cdata.put("prompt", promptJson)
                cdata.put("batch", "1")

                val atypeId = WelderexAppEnvApi.getAtypeId().toString()
                // Atype id 8015 selects "ja", 8012 "ru" and 8033 "fr". Any other id keeps "en".
                when (atypeId) {
                    "8015" -> {
                        foreignLanguage = "ja"
                    }
                    "8012" -> {
                        foreignLanguage = "ru"
                    }
                    "8033" -> {
                        foreignLanguage = "fr"
                    }
                }

                // isDoubleLang true translates from the foreign language into "zh". False
                // translates from "zh" into the foreign language.
                if (isDoubleLang) {
                    cdata.put("from", foreignLanguage)
                    cdata.put("to", "zh")
                } else {
                    cdata.put("from", "zh")
                    cdata.put("to", foreignLanguage)
                }
            }

            var translatedList: JSONArray? = null
            if (translationDescInfo.isSuccess && !translationDescInfo.url.isNullOrEmpty()) {
                try {
                    val command = translationDescInfo.url!!
                    val json = WelderexAppRequestApi.stringRequest(command, "", false, false)
                    if (json != null) {
                        val rootJsonObject = JSONObject(json)
                        val code = rootJsonObject.optString("Code")
                        WelderexLogApi.nLog("translateInfo() trans url=${translationDescInfo.url} code=${code}")
                        // A reply without "TranslatedList" leaves this null, and the result list
                        // ends up empty.
                        translatedList = rootJsonObject.optJSONArray("TranslatedList")
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                    translatedList = null
                }
            }

            return BatchTranslationResultInfo().also {
                it.state = translationDescInfo.state
                it.msg = translationDescInfo.msg

                val list = arrayListOf<BatchTranslationResultInfo.BatchTranslatedData>()

                // The result list follows the order of the reply array, not the order of the
                // prompts.
                val length = translatedList?.length() ?: 0
                for (index in 0 until length) {
                    // `optString` returns an object item as its JSON text, so each item is parsed
                    // into a `JSONObject` again here.
                    val batchedTranslateObject = translatedList?.optString(index)?.let { JSONObject(it) }
                    val index = batchedTranslateObject?.optString("index")
                    var translated = batchedTranslateObject?.optString("translated")

                    // The keep-original check runs only for French-to-Chinese batches whose item
                    // carries an index.
                    val isLegalData = isDoubleLang
                            && foreignLanguage == Locale.FRENCH.language
                            && index?.isNotEmpty() == true

                    // 原文中文字符占比超过一半时保留原文
                    if (isLegalData) {
                        val originContent = promptJson.getString(index)
                        // Matches one character in the CJK Unified Ideographs, Extension A, or CJK
                        // Symbols and Punctuation ranges.
                        val chineseRegex = Regex("[\\u4E00-\\u9FFF\\u3400-\\u4DBF\\u3000-\\u303F]")
                        val specialReplaceStr = originContent.replace(" ", "")
                        val originContentLen = specialReplaceStr.length
                        val chineseCharCount = specialReplaceStr.indices.count {
                            specialReplaceStr[it].toString().matches(chineseRegex)
                        }
                        // Spaces are removed before counting. "你好a" gives 2/3 ≈ 0.67, so the
                        // original is kept. "你好ab" gives exactly 0.5, so the translation is kept.
                        // An empty string gives 0/0 = NaN, which fails the test, so the
                        // translation is kept.
                        val radio = (chineseCharCount / originContentLen.toDouble())
                        if (radio > 0.5) {
                            translated = promptJson.getString(index)
                        }
                    }

                    // Each entry pairs the text with the server's index string, so callers can map
                    // results back to their prompts.
                    list.add(BatchTranslationResultInfo.BatchTranslatedData(translated, index))
                }

                it.translatedList = list
            }
        }
    }
}
