/*
 * Handles a batch translation result. It publishes the result to the view model at once, saves the
 * source text and the JSON form of the result as reading history on the IO dispatcher, and sets
 * the graded title from the callback's image URL.
 */
package com.welderex.lib.ai.vm

import androidx.lifecycle.viewModelScope
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.BatchTranslationResultInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TranslateResultCallback(
    private val model: AIHomeViewModel,
    private val text: String,
) : (BatchTranslationResultInfo) -> Unit {
    override fun invoke(result: BatchTranslationResultInfo) {
        model._translateResult.value = result
        // 已翻译内容保存到数据库
        model.viewModelScope.launch(Dispatchers.IO) {
            val sourceContent = text.trim().trimEnd()
            val json = runCatching {
                val adapter = WelderexAppJsonApi.moshi
                    .adapter(BatchTranslationResultInfo::class.java)
                    .nullSafe()
                adapter.toJson(result)
            }
                .onFailure { WelderexLogApi.exception("WelderexAppJsonApi", it) }
                .getOrNull()
            // If serialization fails, the error is logged and an empty string is passed as the
            // translation.
            model.saveAIReadHistory(sourceContent, json ?: "")
        }
        // This runs without waiting for the history save; with no callback registered, the title
        // becomes an empty string.
        val imgUrl = WelderexOcrPpModule.aiHomeCallback?.getImageUrl() ?: ""
        model._gradedTitle.value = imgUrl
    }
}
