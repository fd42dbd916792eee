/*
 * Shows a grammar analysis result the ViewModel already holds, with no request: it hides the
 * loading view, puts the text on screen and hands the same value to grammaticalAnalysisInfo. As a
 * () -> Unit it can be passed as a no-argument callback.
 */
package com.welderex.lib.ai.ui

import com.welderex.framework.repo.extension.gone
import com.welderex.log.api.WelderexLogApi

/**
 * 将 ViewModel 中已有的语法解析结果立即展示。
 *
 * 执行步骤：
 * 1. 隐藏加载动画视图（[skvGrammaticalAnalysisLoading]）。
 * 2. 将 ViewModel 中的语法解析文本设置到展示文本控件 [tvGrammaticalAnalysisContent] 上。
 * 3. 同步将结果写入 [GrammaticalAnalysisInfo]。
 * 4. 记录结果日志。
 */
internal class GrammaticalAnalysisLocalyBlock(
    /** 宿主 Fragment，用于访问视图控件和 ViewModel。 */
    private val fragment: GrammaticalAnalysisFragment,
) : () -> Unit {

    /**
     * 隐藏加载动画并将语法解析文本渲染到 UI。
     */
    override fun invoke() {
        with(fragment) {
            viewBinding.skvGrammaticalAnalysisLoading.gone()
            viewBinding.tvGrammaticalAnalysisContent.text = viewModel.grammaticalAnalysis
            // A null grammaticalAnalysisInfo means the result is only shown, not stored.
            grammaticalAnalysisInfo?.setGrammaticalAnalysis(
                pageTag, viewModel.grammaticalAnalysis
            )
            WelderexLogApi.error(
                logTag, "streamGrammarAnalysisRequest() onResult() " +
                        "stringBuffer=${viewModel.grammaticalAnalysis}"
            )
        }
    }
}
