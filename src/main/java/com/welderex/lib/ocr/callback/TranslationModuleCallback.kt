package com.welderex.lib.ocr.callback

import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.ocr.bean.TranslationRequestType

/**
 * Set by the app that opens the translation screens (WelderexOcrPpModule.translationListener).
 */
interface TranslationModuleCallback {

    /**
     * Whether the user may run this kind of translation now; the app shows its own prompt when not.
     */
    fun onUserAuthCheck(activity: AppBaseActivity, type: TranslationRequestType): Boolean

    /**
     * The user asks for the text translation page, with the text to translate when there is one.
     */
    fun onTextTranslateClick(text: String? = null)

    fun onNoNetwork(activity: AppBaseActivity)

    fun onHistoryClick(activity: AppBaseActivity)
}
