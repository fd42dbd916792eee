/*
 * Serves as the module's entry point: it keeps callbacks, the OCR target language and a theme
 * provider in mutable singleton fields. Its open methods update those fields and then start one of
 * the module's activities. The fields outlive each call, so a value set by one call remains for
 * later calls until something replaces it.
 */
package com.welderex.lib.ocr.api

import android.content.Context
import android.content.Intent
import com.welderex.lib.ai.impl.AiHomeCallback
import com.welderex.lib.ai.ui.AiHomeDemoActivity
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import com.welderex.lib.ocr.PhotoTranslationActivity
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.lib.ocr.callback.ModuleThemeProvider
import com.welderex.lib.ocr.callback.OnPhotoSearchListener
import com.welderex.lib.ocr.callback.TranslationModuleCallback
import com.welderex.lib.ocr.constant.OcrTargetLanguage

object WelderexOcrPpModule {
    var photoTextSearchListener: OnPhotoSearchListener? = null
    var translationListener: TranslationModuleCallback? = null
    var ocrTargetLanguage: OcrTargetLanguage = OcrTargetLanguage.CHINESE
    var moduleThemeProvider: ModuleThemeProvider? = null
    var aiHomeCallback: AiHomeCallback? = null

    /**
     * Calling this with no argument clears the stored search listener.
     */
    fun bindTextSearchListener(listener: OnPhotoSearchListener? = null) {
        photoTextSearchListener = listener
    }

    fun openOcrRecognition(context: Context) {
        context.startActivity(Intent(context, PhotoEditorActivity::class.java))
    }

    /**
     * A null listener keeps the stored one. Omitting language resets it to CHINESE, while passing
     * null explicitly keeps the current language.
     */
    fun openPhotoEditor(
        context: Context,
        listener: OnPhotoSearchListener? = null,
        language: OcrTargetLanguage? = OcrTargetLanguage.CHINESE
    ) {
        if (listener != null) {
            photoTextSearchListener = listener
        }

        if (language != null) {
            ocrTargetLanguage = language
        }
        context.startActivity(Intent(context, PhotoEditorActivity::class.java))
    }

    fun openAiHomeDemo(context: Context) {
        context.startActivity(Intent(context, AiHomeDemoActivity::class.java))
    }

    /**
     * The elvis operator keeps the earlier translation listener when none is passed. The target
     * language is always forced to CHINESE.
     */
    fun openPhotoHmsTranslation(context: Context, listener: TranslationModuleCallback? = null) {
        translationListener = listener ?: translationListener
        ocrTargetLanguage = OcrTargetLanguage.CHINESE
        context.startActivity(Intent(context, PhotoHmsTranslationActivity::class.java))
    }

    @Deprecated("use @openPhotoHmsTranslation")
    fun openPhotoTranslation(context: Context, listener: OnPhotoSearchListener? = null) {
        photoTextSearchListener = listener
        ocrTargetLanguage = OcrTargetLanguage.CHINESE
        context.startActivity(Intent(context, PhotoTranslationActivity::class.java))
    }

    fun openVoiceTranslation(
        context: Context,
        listener: TranslationModuleCallback? = null,
        homeMode: Boolean = false
    ) {
        translationListener = listener ?: translationListener
        ocrTargetLanguage = OcrTargetLanguage.CHINESE
        Intent(context, VoiceTranslationActivity::class.java).apply {
            // homeMode reaches the activity only as the boolean extra "extra_home_mode".
            putExtra("extra_home_mode", homeMode)
            context.startActivity(this)
        }
    }
}
