/*
 * Receives the word-split result for one sentence and caches it under the sentence text. When an
 * aiHomeCallback is registered, it converts the result against the current translation text and
 * publishes the split and graded word lists to the view model.
 */
package com.welderex.lib.ai.vm

import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class SplitSentenceContentCallback(
    private val model: AIHomeViewModel,
    private val sentenceText: String,
    private val scope: CoroutineScope
) : (List<AppTranslationInfo.SplitInfo>) -> Unit {
    override fun invoke(splitResult: List<AppTranslationInfo.SplitInfo>) {
        model.splitedResultCache.put(sentenceText, splitResult)
        val convertToShowing = WelderexOcrPpModule.aiHomeCallback
            ?.let {
                it.convertToShowing(splitResult, model.currentTranslationResultText)
            }
        if (convertToShowing != null) {
            // If the scope was cancelled, the cache entry is still kept, but the shown lists stay
            // unchanged.
            if (scope.isActive) {
                convertToShowing.let {
                    model._splitWordsResult.value = it.first
                    model._gradedWordsResult.value = it.second
                }
            }
        }
    }
}
