/*
 * Starts the grammar point request for the view model's original text, which must be non-null, and
 * gives both stream callbacks one fresh buffer.
 */
package com.welderex.lib.ai.ui

import com.welderex.framework.api.WelderexAppRequestApi

/**
 * 请求语法点
 */
internal fun requestGrammarPoint(fragment: GrammaticalAnalysisFragment) {
    val grammarPointSb = StringBuilder()
    WelderexAppRequestApi.grammarPointRequest(
        false,
        fragment.viewModel.originalText!!,
        GrammarPointStreamCallback(fragment, grammarPointSb),
        GrammarPointErrorCallback(fragment)
    )
}
