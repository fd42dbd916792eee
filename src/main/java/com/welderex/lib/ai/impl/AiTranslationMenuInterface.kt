/*
 * Callback contract through which a translation menu hands its results and user actions back to
 * the host.
 */
package com.welderex.lib.ai.impl

import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.widget.AppAudioPlayView

interface AiTranslationMenuInterface {
    /**
     * 弹出翻译内容
     */
    fun showTranslation(aiTranslation: AiTranslationInfo)

    /**
     * Gets the page total together with the loaded sentence list.
     */
    fun onSentencesLoaded(totalPages: Int, sentences: ArrayList<String>)

    /**
     * 点击×
     */
    fun onClose()

    /**
     * 重试
     */
    fun onRetry()

    /**
     * 播放音频
     */
    fun playAudio(audioText: String, audioView: AppAudioPlayView)

    fun onSourceChanged(source: String)
}
