/*
 * Ends the running speech evaluation; its shared instance is the recorder dialog's dismiss
 * callback.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.asr.api.WelderexAppSpeechApi

class SpeechEvaluatorEndOnDismiss : () -> Unit {

    override fun invoke() {
        WelderexAppSpeechApi.onSpeechEvaluatorEnd()
    }

    companion object {
        val instance = SpeechEvaluatorEndOnDismiss()
    }
}
