/*
 * Turns stored OCR output and translations into source/translation pairs for an edit-and-translate
 * screen, and rebuilds them after the user edits the text. loadOcrHistory decodes recognized
 * blocks with the shared Gson instance and matches each block to a translation by position.
 * reTranslateAfterEdit sends edited lines to a batch translation request and matches the results
 * the same way. Both run on the IO dispatcher and publish with postValue. translationLanguageType
 * is stored by loadOcrHistory and read by reTranslateAfterEdit, so loading should come first.
 */
package com.welderex.lib.ocr.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.welderex.framework.base.AppBaseViewModel
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.TranslationRequestApi
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.huawei.hms.mlsdk.text.MLText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 编辑和翻译页面 VM
 */
class TextCompareViewModel : AppBaseViewModel() {
    val TAG = "OcrHistoryViewModel"
    private val _historyList = MutableLiveData<List<TranslationChatContentInfo>>()
    val historyList: LiveData<List<TranslationChatContentInfo>> = _historyList
    var translationLanguageType = 0

    // Gson 实例，用于对象与 JSON 字符串的转换
    val gson: Gson by lazy {
        // Built on first use; the registered adapter from OcrHistoryViewModel handles every MLText
        // read through this instance.
        GsonBuilder()
            .registerTypeAdapter(MLText::class.java, OcrHistoryViewModel.MLTextJsonAdapter())
            .create()
    }

    /**
     * 将 JSON 字符串转换为 MLText 对象
     */
    fun convertRecognizeInfos(jsonStr: String): MLText {
        return gson.fromJson(jsonStr, MLText::class.java)
    }

    /**
     * 将 JSON 字符串转换为翻译结果映射（Map 形式，键：索引，值：翻译文本）
     */
    fun convertTranslationResult(jsonStr: String): Map<String, String>? {
        return try {
            // TypeToken keeps the generic Map<String, String> type that a plain class literal
            // would lose; any parse error gives null instead of throwing.
            gson.fromJson(jsonStr, object : TypeToken<Map<String, String>>() {}.type)
        } catch (e: Exception) {

            null
        }
    }

    fun isASCII(c: Char): Boolean = c.code in 0..127

    /**
     * 判断字符串是否主要为英文
     * @param text 输入的字符串
     * @return 如果英文字符占比超过50%返回true，否则返回false
     */
    fun isMostlyEnglish(text: String): Boolean {
        // An empty string gives 0 / 0.0, which is NaN, so the comparison below returns false.
        val total = text.length
        // Only ASCII letters count; digits, spaces and punctuation add to the total but not here,
        // so "abc 12" gives 3/6 = 0.5 and returns false.
        val englishCount = text.count { it.isLetter() && isASCII(it) }
        val ratio = englishCount.toDouble() / total
        return ratio > 0.5
    }

    /**
     * 加载OCR历史记录（原始文本和翻译）
     */
    fun loadOcrHistory(
        rec: String?,
        translate: String?,
        languageType: Int = 0
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            translationLanguageType = languageType
            // A null rec posts nothing, leaving the previous list in place.
            rec?.let { originalText ->
                val recognizeInfos = convertRecognizeInfos(originalText) // 直接使用自定义的转换方法
                // An unparsable translate makes the map null, so every row then gets an empty
                // translation.
                val translationResStringMap = convertTranslationResult(translate.orEmpty())
                val chatList = mutableListOf<TranslationChatContentInfo>()


                recognizeInfos.blocks.forEachIndexed { index, mlTexts ->

                    TranslationChatContentInfo().apply {
                        content = mlTexts.stringValue.replace("\n", " ")
                        // Keys are block positions as strings: the third block (index 2) takes the
                        // value stored under "2".
                        translation = translationResStringMap?.get(index.toString()) ?: ""
                    }.let { bean ->
                        chatList.add(bean)
                    }
                }

                _historyList.postValue(chatList)
            }
        }
    }

    fun reTranslateAfterEdit(
        text: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val origin = text.split("\n")
            val translationResStringMap = mutableMapOf<String, String?>()
            val translateInfoBatch = TranslationRequestApi.translateInfoBatch(
                origin,
                WelderexOcrPpModule.photoTextSearchListener?.getDtype() ?: "",
                translationLanguageType == 0,
            )

            translateInfoBatch.translatedList?.forEach {

                it.index?.let { index ->
                    translationResStringMap[index] = it.translated
                }
            }

            val chatList = mutableListOf<TranslationChatContentInfo>()


            origin.forEachIndexed { index, s ->

                val itemTranslation = translationResStringMap[index.toString()]

                // Empty lines and lines without a non-empty translation are dropped, so "a\n\nb"
                // yields rows only for a and b, and only if both were translated.
                if (s.isNotEmpty() && itemTranslation != null && itemTranslation.isNotEmpty()) {
                    TranslationChatContentInfo().apply {
                        content = s
                        translation = itemTranslation
                    }.let { bean ->

                        chatList.add(bean)
                    }
                }
            }

            _historyList.postValue(chatList)
        }
    }


}
