package com.welderex.lib.ai.vm

import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import kotlin.coroutines.Continuation

internal class SplitSentenceResultCallback(
    private val model: AIHomeViewModel,
    private val sentenceText: String,
    private val continuation: Continuation<List<TranslateWordDefInfo>?>,
) : (List<AppTranslationInfo.SplitInfo>) -> Unit {
    override fun invoke(splitResult: List<AppTranslationInfo.SplitInfo>) {
        // The split is cached under the sentence text even when no showing data follows.
        model.splitedResultCache.put(sentenceText, splitResult)
        val convertToShowing = WelderexOcrPpModule.aiHomeCallback
            ?.let {
                it.convertToShowing(splitResult, model.currentTranslationResultText)
            }
        // With no aiHomeCallback the continuation is resumed with null, so the awaiting coroutine
        // does not stay suspended; only first is returned.
        continuation.resumeWith(Result.success(convertToShowing?.first))
    }
}
