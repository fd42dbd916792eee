package com.welderex.lib.ocr.callback

import com.welderex.lib.ocr.bean.TranslationChatContentInfo

/**
 * Progress of one chat translation: the message when it is sent, the message once translated, and
 * status changes of the message at index.
 */
interface TranslationRequestCallback {
    fun onRequest(translationResult: TranslationChatContentInfo)

    fun onResult(translationResult: TranslationChatContentInfo)

    fun onStatus(index: Int)
}
