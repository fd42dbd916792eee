/*
 * Parses the callback's title text as JSON into a GrammaticalAnalysisInfo. It returns null when no
 * callback is registered, when the text is null or empty, or when parsing fails, and failures are
 * logged.
 */
package com.welderex.lib.ai.ui

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.GrammaticalAnalysisInfo
import com.welderex.log.api.WelderexLogApi

internal suspend fun GrammaticalAnalysisFragment.parseGrammaticalAnalysisInfo(): GrammaticalAnalysisInfo? =
    WelderexOcrPpModule.aiHomeCallback?.run {
        // Throws if originalText is null, so it must be set before this is called.
        viewModel.originalText!!
        getTitleText()?.let { json ->
            if (json.isEmpty()) null
            else runCatching {
                // nullSafe makes a JSON literal null give null instead of throwing.
                WelderexAppJsonApi.moshi.adapter(GrammaticalAnalysisInfo::class.java).nullSafe().fromJson(json)
            }.onFailure {
                WelderexLogApi.exception(
                    "WelderexAppJsonApi", it,
                    "fromJson() jsonStr=$json type=${GrammaticalAnalysisInfo::class.java}"
                )
            }.getOrNull()
        }
    }
