/*
 * Writes one AI reading history record through the view model's DAO, tagged with the current user
 * uid and the atype id.
 */
package com.welderex.lib.ai.vm

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 保存OCR的AI 阅读历史记录
 * @param content 阅读完成的文本内容
 * @param translation 阅读完成的文本翻译内容
 */
internal suspend fun AIHomeViewModel.saveAIReadHistoryBody (
    content: String?,
    translation: String?
) {
    // Null or empty content or translation skips both the log and the save, so records saved here
    // always carry both texts.
    if (!content.isNullOrEmpty() && !translation.isNullOrEmpty()) {
        WelderexLogApi.debug("aa", "AI模块翻译 translateTextContent saveAIReadHistory.size=${content.length}")
        databaseDao.saveData(
            AiTranslationInfo(
                WelderexAppAccountApi.currentLoginUserUid,
                WelderexAppEnvApi.atypeId.toString(),
                content,
                translation
            )
        )
    }
}
