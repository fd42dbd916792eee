/*
 * Drives the recorder dialog through the speech evaluator's lifecycle. The start of speech opens
 * the dialog and stores it on the fragment. Volume changes redraw its waveform, and the end of
 * speech switches it to a saving state that cannot be cancelled. A result or an error dismisses
 * it. A result is handled only while the fragment is visible: it stores the score on the fragment,
 * saves it under the word's uwid and mirrors it to the view model. An error deletes that word's
 * evaluation recording and shows the error message.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.SchoolWordData
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppSpeechRecognizerListener
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.StringLogHelper

class StatEvaluationListener(
    private val fragment: SchoolBookWordCardsDetailFragment,
    private val activity: FragmentActivity?,
    private val speechData: SchoolWordData?
) : AppSpeechRecognizerListener {
    override fun onBeginningOfSpeech() {
        fragment.voiceRecoder = DialogFactory.showVoiceRecoderDialog(activity)
    }

    override fun onError(code: Int) {
        FileStorageApi.deleteFiles(
            WelderexAppFileApi.getEvaluateRecordPath(
                speechData?.uwid
            )
        )
        WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(code))
        WelderexLogApi.uLog("听说弹窗语音评测失败:$code")
        fragment.voiceRecoder?.dismiss()
    }

    override fun onSpeechRecognizerResult(result: String?, score: Int?) {
        if (fragment.isVisible) {
            StringLogHelper.printJoined("onSpeechRecognizerResult() result=", result, WelderexLogApi, fragment.logTag)
            // A null score counts as 0, so it is still saved and treated as a fail.
            val res = score ?: 0
            fragment.score = res
            WelderexLogApi.uLog("听说弹窗语音评测成功:" + fragment.getString(R.string.voice_evaluation_score, res))
            DBWebStorageApi.run {
                // 保存当前的分数
                putItem(
                    "sw_gjxhdzd_10010", String.format(
                        "key_word_recoder_score_%s",
                        speechData?.uwid
                    ), fragment.score.toString()
                )
                fragment.viewModel.recordScore.set(fragment.score)
            }
            fragment.hideLoading()
            fragment.voiceRecoder?.dismiss()
            // A score of 75 or above is a pass and shows the score dialog; a score of 74 shows
            // nothing more.
            val pass = fragment.score >= 75
            if (pass)
                DialogFactory.showScoreDialog(true, activity as BaseActivity)
        }
    }

    override fun onSpeechPartialResults(results: String?, errorCode: Int?) {

    }

    override fun onEndOfSpeech() {
        // The dialog is touched only while it is showing, so a dismissed or never-opened recorder
        // is left alone.
        fragment.voiceRecoder?.takeIf {
            it.dialog?.isShowing == true
        }?.run {
            val savingContent = fragment.getString(R.string.save_evaluator_recording)
            waveformView.visibility = View.INVISIBLE
            progressView.visibility = View.VISIBLE
            messageView.text = savingContent
            isCancelable = false
        }
    }

    override fun onSpeechVolumeChanged(volume: Double) {
        fragment.voiceRecoder?.takeIf {
            it.dialog?.isShowing == true
        }?.updateWaveform(volume)
    }
}
