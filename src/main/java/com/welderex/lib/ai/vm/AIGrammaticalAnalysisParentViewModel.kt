package com.welderex.lib.ai.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseViewModel
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.TranslationRequestApi
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ComposeNodeHelpers

class AIGrammaticalAnalysisParentViewModel : AppBaseViewModel() {

    private val TAG = "AIGrammaticalAnalysisParentViewModel"

    var gradedWordsList = MutableLiveData<List<TranslateWordDefInfo>>()
    val kvDataBaseSplitDomain = "GrammaticalAnalysisSplitDomain"
    val kvDataBaseTranslateDomain = "GrammaticalAnalysisTranslateDomain"


    val gson: Gson by lazy {
        ComposeNodeHelpers.getAppGson()
    }

    fun getKeyWord(
        activity: AppBaseActivity,
        splitInfoStr: String?,
        translateAll: String?
    ) {
        // Without a sentence list the call returns quietly and no loading indicator is shown.
        if (sentenceList == null) return
        WelderexLogApi.debug(
            TAG,
            "getKeyWord() splitInfoStr=$splitInfoStr translateAll=$translateAll"
        )
        activity.showLoading(R.string.ai_grammatical_analysis_loading)
        viewModelScope.launch(Dispatchers.IO) {
            val originalText = sentenceList!!.joinToString(" ")
            val cacheKeySuffix = "_${originalText.hashCode()}"

            // Splitting and translating run in parallel and are both awaited below before anything
            // is posted.
            val splitResultDefer = async {
                //1. get splitResult 本地缓存
                var splitResult = splitInfoStr?.run {
                    // An empty string counts as absent and falls through to the cache lookup.
                    if (isEmpty()) null else WelderexAppJsonApi.fromJson<List<AppTranslationInfo.SplitInfo>?>(
                        this
                    )
                }
                if (splitResult != null) {
                    return@async splitResult
                }
                //2. 从缓存拿splitResult
                splitResult = WelderexOcrPpModule.aiHomeCallback?.getKeyValueCache(kvDataBaseSplitDomain + cacheKeySuffix)?.run {
                    WelderexLogApi.debug(
                        TAG,
                        "getKeyWord() getKeyValueCache splitResult has cache"
                    )
                    WelderexAppJsonApi.fromJson<List<AppTranslationInfo.SplitInfo>?>(
                        this
                    )
                }
                if (splitResult != null) {
                    return@async splitResult
                }
                //3. 从后台拿splitResult 即网络请求 splitWordTencent
                val splitInfoList = mutableListOf<AppTranslationInfo.SplitInfo>()
                val splitList = splitTextIntoSentences(originalText)
                WelderexLogApi.debug(
                    TAG,
                    "getKeyWord() splitTextIntoSentences splitList.size=${splitList.size}"
                )
                // Requests run one after another because requestNlpResult suspends. Results are
                // appended in sentence order. welderexNlp = false selects splitWordTencent.
                splitList.forEach {
                    requestNlpResult(
                        prompt = it,
                        welderexNlp = false
                    ) { result ->
                        splitInfoList.addAll(result)
                    }
                }
                // An empty list is not cached, so the next call tries the network again.
                if (splitInfoList.isNotEmpty()) {
                    val json = WelderexAppJsonApi.toJson<List<AppTranslationInfo.SplitInfo>>(
                        splitInfoList
                    )
                    if (json != null) {
                        // The timeout is 7 * 24 * 60 * 60 = 604800.
                        WelderexOcrPpModule.aiHomeCallback?.setKeyValueCache(
                            kvDataBaseSplitDomain + cacheKeySuffix,
                            json,
                            timeout = 7 * 24 * 60 * 60
                        )
                    }
                }
                // When every request fails this is an empty list, not null.
                splitResult = splitInfoList
                splitResult
            }

            // Any non-null translateAll is returned as is, even an empty one.
            val translateDefer = async {
                //1. 本地缓存 translateAll
                if (translateAll != null) return@async translateAll
                //2. 从缓存拿translateResult
                var translateResult = WelderexOcrPpModule.aiHomeCallback?.getKeyValueCache(kvDataBaseTranslateDomain + cacheKeySuffix)
                if (translateResult != null) {
                    WelderexLogApi.debug(
                        TAG,
                        "getKeyWord() getKeyValueCache translateResult has cache"
                    )
                } else {
                    //3. 从后台拿translateResult 即网络请求 translateInfoBatch
                    val dtype =
                        WelderexOcrPpModule.photoTextSearchListener?.getDtype()
                            ?: "8205"
                    val translatedList =
                        TranslationRequestApi.translateInfoBatch(
                            sentenceList!!,
                            dtype,
                            true
                        ).translatedList
                    // Translations are rebuilt in order by their string index "0" to size-1 and
                    // joined with no separator. For example, entries indexed "1" then "0" produce
                    // translated[0] followed by translated[1]. Indices that are missing or have a
                    // null translation are skipped.
                    translateResult = translatedList?.run {
                        val resp = mutableListOf<String>()
                        for (i in (0 until size)) {
                            firstOrNull { result -> result.index == "$i" && result.translated != null }?.let {
                                resp.add(it.translated!!)
                            }
                        }
                        resp.joinToString("")
                    } ?: ""
                    // An empty result is cached too, so later calls take the cache branch instead
                    // of asking the server again.
                    WelderexOcrPpModule.aiHomeCallback?.setKeyValueCache(
                        kvDataBaseTranslateDomain + cacheKeySuffix,
                        translateResult,
                        timeout = 7 * 24 * 60 * 60
                    )
                }
                translateResult
            }
            val splitInfoData = splitResultDefer.await()
            val translateData = translateDefer.await()
            if (splitInfoData != null && translateData != null) {
                WelderexOcrPpModule.aiHomeCallback?.apply {
                    // The posted list is the graded words (second) of the split and translation.
                    // postValue is used because this runs on an IO thread.
                    this.convertToShowing(splitInfoData, translateData).let {
                        WelderexLogApi.uLog(TAG + " getKeyWord() success " + " size=${it.second.size}")
                        gradedWordsList.postValue(it.second.toList())
                    }
                }
            } else {
                WelderexLogApi.eLog(TAG + " getKeyWord() splitInfoData=$splitInfoData translateData=$translateData SOME OF THEM IS EMPTY!")
            }
            withContext(Dispatchers.Main) {
                activity.dismissLoadingDialog()
            }
        }
    }

    suspend fun requestNlpResult(
        prompt: String,
        welderexNlp: Boolean = true,
        dtype: String = WelderexOcrPpModule.photoTextSearchListener?.getDtype() ?: "8205",
        resultCallback: ((List<AppTranslationInfo.SplitInfo>) -> Unit)? = null
    ) =
        withContext(Dispatchers.IO) {
            // A null response leaves the callback uninvoked, so callers see nothing added.
            val splitInfoList = if (welderexNlp) TranslationRequestApi.splitWordsToList(
                content = prompt
            ) else TranslationRequestApi.splitWordTencent(
                prompt = prompt
            )
            if (splitInfoList != null) {
                resultCallback?.invoke(splitInfoList)
            }
        }

    var curSentenceListIndex = 0
    var sentenceList: ArrayList<String>? = null

    var localExamplePt: String? = null
    var localExampleTranslation: String? = null
    var localExampleAnalysis: String? = null
    // OCR Recognition Result to Sentence List
    fun splitTextIntoSentences(text: String, maxLength: Int = 300): List<String> {
        val sentenceDelimiters = listOf('.', '!', '?', ';', ':')
        // Sentence List contains sentences which are not longer than maxLength
        val sentences = mutableListOf<String>()
        // This StringBuilder contains words which is not ended with a sentenceDelimiters but is not longer than maxLength
        var currentSentence = StringBuilder()

        // Iterate through each word in the paragraph
        text.split(" ").forEach { word ->
            // If adding the next word will exceed maxLength
            // Create new sentence from the currentSentence StringBuilder and add it to the sentence list if this StringBuilder is not empty
            // Then add current word to the StringBuilder
            if (currentSentence.length + word.length + 1 > maxLength) {
                if (currentSentence.isNotEmpty()) {
                    // trim drops the trailing space left by append.
                    sentences.add(currentSentence.toString().trim())
                    currentSentence = StringBuilder()
                }
                // If a single word is too LONG, split it directly
                if (word.length > maxLength) {
                    var start = 0
                    while (start < word.length) {
                        val end = (start + maxLength).coerceAtMost(word.length)
                        sentences.add(word.substring(start, end))
                        start = end
                    }
                } else {
                    currentSentence.append(word).append(" ")
                }
            } else { // The length of the CurrentSentence StringBuilder and new word is smaller than MAX Length
                // Add the new word to the current sentence StringBuilder
                currentSentence.append(word).append(" ")
            }

            // If the word ends with punctuation, complete the sentence and start a new StringBuilder
            if (word.lastOrNull() in sentenceDelimiters) {
                sentences.add(currentSentence.toString().trim())
                currentSentence = StringBuilder()
            }
        }
        // Add the last StringBuilder if it's not empty
        if (currentSentence.isNotEmpty()) {
            sentences.add(currentSentence.toString().trim())
        }

        // Return the sentence list
        return sentences
    }


}
