/*
 * Relays speech evaluation events between the engine, the recorder dialog and the page, keeping
 * the dialog in the interface's voiceRecoderDialog field. Speech start opens the dialog and wires
 * its waveform click and dismiss to end evaluation. Volume changes redraw the waveform, and a
 * result or an error dismisses the dialog. A result saves the score under the uwid before the
 * page's callback gets it.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.ActivityHelper
import com.welderex.framework.api.WelderexAppFileApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import welderex.hub.SpeechRecognitionCallback
import com.welderex.asr.impl.AppSpeechRecognizerListener
import org.json.JSONObject

/**
 * Handles speech evaluation events and forwards scores back to the page.
 */
class SpeechEvaluatorListener(
    private val recorderPath: String,
    private val jsInterface: WordPageJsInterface,
    private val uwid: String,
    private val successCallback: String
) : SpeechRecognitionCallback, AppSpeechRecognizerListener {

    override fun onBeginningOfSpeech() {
        jsInterface.voiceRecoderDialog = ActivityHelper.showVoiceRecorder(jsInterface.context)
        jsInterface.voiceRecoderDialog!!.onWaveformClick = SpeechEvaluatorEndOnStart.instance
        jsInterface.voiceRecoderDialog!!.onDismissCallback = SpeechEvaluatorEndOnDismiss.instance
    }

    override fun onEndOfSpeech() {
        // No-op.
    }

    override fun onError(errorCode: Int) {
        WelderexAppFileApi.deleteFileOrDir(recorderPath)
        jsInterface.voiceRecoderDialog?.dismiss()
        WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(errorCode))
    }

    override fun onSpeechPartialResults(result: String?, confidences: Int?) {
        // No-op.
    }

    override fun onSpeechRecognizerResult(result: String?, confidences: Int?) {
        // The confidence value is the score: a null one is saved as the text "null", and uwid "w1"
        // gives the key key_word_recoder_score_w1.
        DBWebStorageApi.putItem("sw_gjxhdzd_10010",
            String.format("key_word_recoder_score_%s", uwid), confidences.toString())

        val scoreJson = JSONObject()
        scoreJson.put("score", confidences)
        scoreJson.put("uwid", uwid)
        jsInterface.callJsMethod(successCallback, scoreJson)
        jsInterface.voiceRecoderDialog?.dismiss()
        // Clearing the field after dismissing makes later volume events skip the waveform update.
        jsInterface.voiceRecoderDialog = null
    }

    override fun onSpeechVolumeChanged(volume: Double) {
        // Negative volumes are dropped.
        if (volume >= 0) {
            jsInterface.voiceRecoderDialog?.updateWaveform(volume)
        }
    }
}
