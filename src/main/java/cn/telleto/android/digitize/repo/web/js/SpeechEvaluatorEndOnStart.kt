/*
 * Ends the running speech evaluation; its shared instance is the recorder dialog's waveform click
 * handler.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.asr.api.WelderexAppSpeechApi

class SpeechEvaluatorEndOnStart : () -> Unit {

    override fun invoke() {
        WelderexAppSpeechApi.onSpeechEvaluatorEnd()
    }

    companion object {
        val instance = SpeechEvaluatorEndOnStart()
    }
}
