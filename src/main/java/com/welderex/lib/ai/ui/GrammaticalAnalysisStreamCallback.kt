/*
 * Streams the grammatical analysis text into the fragment. Each slice is appended to the shared
 * builder, the whole text so far is copied into the view model, and a repaint is posted to the
 * main thread. The last slice also saves that text to grammaticalAnalysisInfo under pageTag.
 */
package com.welderex.lib.ai.ui

import androidx.lifecycle.lifecycleScope
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 请求语法分析流回调
 */
internal class GrammaticalAnalysisStreamCallback(
    private val fragment: GrammaticalAnalysisFragment,
    private val stringBuffer: StringBuilder
) : (Boolean, String?, String?) -> Unit {
    override fun invoke(
        isLast: Boolean,
        content: String?,
        sid: String?
    ) {
        // Any exception here is logged rather than thrown back to the streaming caller.
        try {
            WelderexLogApi.debug(
                fragment.logTag,
                "streamGrammarAnalysisRequest() onMessage() isLast=${isLast} slice=${content}"
            )
            // A null slice adds nothing, but it still triggers the repaint and, if it is the last
            // slice, the save.
            stringBuffer.append(content.orEmpty())
            fragment.viewModel.grammaticalAnalysis = stringBuffer.toString()
            val isDestroy =
                fragment.activity == null || fragment.requireActivity().isFinishing || fragment.requireActivity().isDestroyed
            if (!isDestroy) {
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    updateGrammaticalAnalysisText(fragment)
                }
            }
            if (isLast) {
                val grammaticalAnalysisInfo = fragment.grammaticalAnalysisInfo
                grammaticalAnalysisInfo?.setGrammaticalAnalysis(
                    fragment.pageTag,
                    fragment.viewModel.grammaticalAnalysis
                )

                WelderexLogApi.error(
                    fragment.logTag,
                    "streamGrammarAnalysisRequest() onResult() stringBuffer=${stringBuffer}"
                )
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(fragment.logTag, e)
        }
    }
}
