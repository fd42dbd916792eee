/*
 * Splits the prompt into words through one of two TranslationRequestApi calls, chosen by
 * welderexNlp, and hands a non-null result to the optional callback.
 */
package com.welderex.lib.ai.vm

import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.ocr.api.TranslationRequestApi

/**
 * 发起 NLP分词请求
 * [prompt] 提示词
 * [resultCallback] 返回分词后数据的回调
 */
internal suspend fun AIHomeViewModel.requestNlpResultBody(
    welderexNlp: Boolean,
    prompt: String,
    resultCallback: ((List<AppTranslationInfo.SplitInfo>) -> Unit)?
) {
    // 请求分词接口
    val result = if (welderexNlp) {
        // 调用自建nlp接口
        TranslationRequestApi.splitWordsToList(prompt)
    } else {
        // 调用腾讯nlp接口
        TranslationRequestApi.splitWordTencent(prompt)
    }

    // A null result or a null callback ends the call without invoking anything.
    result?.let { resultCallback?.invoke(it) }
}
