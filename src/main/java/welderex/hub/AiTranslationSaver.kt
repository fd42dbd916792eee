/*
 * Checks that both the source and translated text are non-empty and logs the source length. It
 * then stores them in the history DAO as an AiTranslationInfo, together with the current user uid
 * and the atypeId as a string.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.log.api.WelderexLogApi

/**
 * AI翻译结果持久化处理器
 * <p>
 * 负责接收原始待翻译文本与最终翻译译文，并对其完整性进行空安全校验。若有效，则将其封装为 [AiTranslationInfo] 实体，
 * 并存入翻译历史记录中。
 * </p>
 */
class AiTranslationSaver(
    private val sourceText: String?,
    private val translatedText: String?,
    private val repository: AiTranslationRepository
) {
    /**
     * 保存 AI 翻译源文本和译文记录
     */
    fun save() {
        // If either text is null or empty, both the log and the save are skipped.
        if (sourceText.isNullOrEmpty() || translatedText.isNullOrEmpty()) {
            return
        }
        WelderexLogApi.debug(
            "aa",
            "AI模块翻译 translateTextContent saveAIReadHistory.size=${sourceText.length}"
        )

        repository.historyDao.value.saveData(
            AiTranslationInfo(
                WelderexAppAccountApi.currentLoginUserUid,
                WelderexAppEnvApi.atypeId.toString(),
                sourceText,
                translatedText
            )
        )
    }
}
