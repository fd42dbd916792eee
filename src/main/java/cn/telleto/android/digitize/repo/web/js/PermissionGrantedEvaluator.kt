/*
 * Runs once microphone permission is granted. It checks authorization, looks up the word for the
 * current gtype and starts English speech evaluation that records to the word's evaluate path. A
 * SpeechEvaluatorListener then sends the score to the page.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.api.WelderexAppFileApi

/**
 * Runs speech evaluation once microphone permission has been granted.
 */
class PermissionGrantedEvaluator(
    private val jsInterface: WordPageJsInterface,
    private val word: String,
    private val successCallback: String
) : () -> Unit {

    override fun invoke() {
        // Without authorization the purchase dialog opens instead, when a context exists, and no
        // evaluation starts.
        if (!WelderexAppAuthApi.isAuthorize("2562561", true)) {
            jsInterface.context?.let { jsInterface.viewModel?.showPurchaseDialog(it, 119) }
            return
        }

        val key = jsInterface.viewModel?.let { it.lookupWordWithFallback(word, it.currentGtypeId()) }
        val recorderPath = WelderexAppFileApi.getEvaluateRecordPath(word)
        // A missing view model or a failed word lookup leaves key null, so nothing starts.
        if (key != null) {
            WelderexAppSpeechApi.onSpeechEvaluatorStart(
                jsInterface.context as? AppBaseActivity,
                "en_us",
                key.key ?: "",
                null,
                recorderPath,
                SpeechEvaluatorListener(recorderPath, jsInterface, word, successCallback)
            )
        }
    }
}
