/*
 * Starts a spoken evaluation of a word when the page asks for one, showing a purchase dialog
 * instead if the authorization check fails. Otherwise the word is looked up and the evaluator
 * records to the uwid's audio path. The listener drives the recorder dialog kept in
 * voiceRecoderDialog: it opens when speech begins, shows volume levels, and closes on a result or
 * error. A result is saved to web storage and passed back to the page through successCallback.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppSpeechRecognizerListener
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi

import org.json.JSONObject

/**
 * 参数：{"uwid"："","successCallback":""}
 */
internal inline fun WordPageJsInterface.beginEvaluating(uwid: String,successCallback: String) {
    if (!WelderexAppAuthApi.isAuthorize("2562561", true)) {
        //没有权限，显示权限控制对话框
        DialogFactory.showPurchaseDialog(context,119)
    } else {
        // A null viewModel or a failed lookup leaves word null, so the let block below skips the
        // evaluation without any message.
        val word = viewModel?.lookupWordWithFallback(uwid, WelderexAppEnvApi.gtypeId)
        val recoderPath = FileStorageApi.getAudioPath(uwid)
        word?.let {
            // A word whose key is null is evaluated against an empty string.
            WelderexAppSpeechApi.onSpeechEvaluatorStart(context, "en_us", it.key ?: "", null, recoderPath,
                /**
                 * 语音识别的录音回调
                 */
                object : AppSpeechRecognizerListener {
                    override fun onBeginningOfSpeech() {
                        voiceRecoderDialog = DialogFactory.showVoiceRecoderDialog(context)
                        // Tapping the waveform or closing the dialog both end the evaluation.
                        voiceRecoderDialog!!.onWaveformClick = {
                            //点击时结束评测
                            WelderexAppSpeechApi.onSpeechEvaluatorEnd()
                        }
                        voiceRecoderDialog!!.onDismissCallback = {
                            WelderexAppSpeechApi.onSpeechEvaluatorEnd()
                        }
                    }
                    override fun onEndOfSpeech() {
                    }

                    override fun onSpeechRecognizerResult(result: String?, confidences: Int?) {
                        // The score is stored as text under a key ending in the uwid, so each word
                        // keeps only its latest score; a null confidence is stored as the text
                        // null.
                        DBWebStorageApi.putItem("sw_gjxhdzd_10010", "key_word_recoder_score_$uwid", confidences.toString())

                        val jo = JSONObject()
                        jo.put("score", confidences)
                        jo.put("uwid", uwid)
                        // The page gets an object such as {"score":85,"uwid":"w1"} through the
                        // function name it passed in.
                        callJsMethod(successCallback, jo)

                        voiceRecoderDialog?.dismiss()
                        voiceRecoderDialog = null
                    }

                    override fun onSpeechPartialResults(result: String?, confidences: Int?) {
                    }

                    override fun onError(error: Int) {
                        // On error, the file at the recording path is deleted before the dialog
                        // closes and the error message is shown.
                        FileStorageApi.deleteFiles(recoderPath)
                        voiceRecoderDialog?.dismiss()
                        WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(error))
                    }

                    override fun onSpeechVolumeChanged(level: Double) {
                        // Negative volume levels are ignored and leave the waveform unchanged.
                        if (level >= 0) {
                            voiceRecoderDialog?.updateWaveform(level.toDouble())
                        }
                    }
                }
            )
        }
    }
}
