package com.welderex.lib.ai.ui

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope

/**
 * 发起「语法解析」流式请求。
 *
 * [invoke] 内先清空 ViewModel 中已有结果，再创建 StringBuilder 累积流式片段，
 * 调用 [WelderexAppRequestApi.streamGrammarAnalysisRequest] 发起请求，
 * 流式数据交给 [GrammarAnalysisStreamCallback] 处理，出错时记录异常日志。
 */
internal class GrammaticalAnalysisRequestBlock(
    /** 宿主 Fragment，用于访问 ViewModel 和 viewBinding。 */
    private val fragment: GrammaticalAnalysisFragment,
) {

    /**
     * 发起语法解析的流式请求。
     *
     * @param scope 协程作用域，传递给流式回调。
     */
    operator fun invoke(scope: CoroutineScope) {
        // Cleared first so that no earlier result stays in the ViewModel while the new stream
        // runs.
        fragment.viewModel.grammaticalAnalysis = null
        // A fresh builder for each call, so slices from an earlier request never mix into this
        // one.
        val stringBuffer = StringBuilder()
        // orEmpty sends an empty text when originalText is null, where it would otherwise throw.
        WelderexAppRequestApi.streamGrammarAnalysisRequest(
            isStream = true,
            sentence = fragment.viewModel.originalText.orEmpty(),
            onMessage = GrammaticalAnalysisStreamCallback(
                fragment = fragment,
                stringBuffer = stringBuffer,
            ),
        ) { e ->
            WelderexLogApi.exception(fragment.logTag, e)
        }
    }
}
