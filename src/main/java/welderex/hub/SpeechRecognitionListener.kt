/*
 * Drives a word's voice-evaluation dialog from speech-recognizer callbacks. onBeginningOfSpeech
 * opens the recorder dialog and stores it on the fragment, and volume changes animate its waveform
 * while it is showing. End of speech switches the dialog to a saving state. A result saves the
 * score and closes the dialog; an error deletes the recording and closes it.
 */
package welderex.hub

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment
import cn.telleto.android.digitize.pojo.SchoolWordData
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.github.ybq.android.spinkit.SpinKitView
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.ui.view.AppWaveformView
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

class SpeechRecognitionListener(
    private val fragment: SchoolBookWordCardsDetailFragment,
    private val activity: FragmentActivity,
    private val wordData: SchoolWordData?
) : SpeechRecognitionCallback {
    override fun onEndOfSpeech() {
        val voiceRecord = fragment.voiceRecoder
        if (voiceRecord?.dialog?.isShowing == true) {
            // The waveform gives way to a spinner and a saving tip, and cancelling is turned off
            // while the recording is saved.
            fragment.voiceRecoder?.run {
                val savingTip = fragment.getString(R.string.save_evaluator_recording)
                (waveformView.value as AppWaveformView).visibility = View.INVISIBLE
                (loadingView.value as SpinKitView).visibility = View.VISIBLE
                (tipView.value as TextView).text = savingTip
                isCancelable = false
            }
        }
    }

    override fun onSpeechRecognizerResult(p0: String?, score: Int?) {
        // Results that arrive after the fragment is hidden are dropped.
        if (!fragment.isVisible) return
        WelderexLogApi.uLog("onSpeechRecognizerResult() result=$p0", fragment.logTag)

        fragment.pendingCounter = score ?: 0
       val firstLog =
            fragment.getString(R.string.voice_evaluation_score, fragment.pendingCounter)
        WelderexLogApi.uLog("听说弹窗语音评测成功:$firstLog")
        // The score is stored as text under a per-word key. For example, uwid 42 with score 88
        // gives key_word_recoder_score_42 = "88"; a null word gives key_word_recoder_score_null.
        RecordStorage.putString(
            "sw_gjxhdzd_10010",
            String.format("key_word_recoder_score_%s", wordData?.uwid),
            fragment.pendingCounter.toString()
        )
        val primitive = fragment.getViewModel().score
        primitive.set(fragment.pendingCounter)

        fragment.refreshParentActivity()

        // close voice recoder
        fragment.voiceRecoder?.dismiss()

        // The threshold is inclusive: a score of 75 shows market support and 74 does not. The
        // activity must be a BaseActivity, or the cast throws.
        if (fragment.pendingCounter >= 75) {
            ActivityHelper.showMarketSupport(true, activity as BaseActivity)
        }
    }

    override fun onSpeechPartialResults(p0: String?, p1: Int?) {

    }

    override fun onBeginningOfSpeech() {
        fragment.voiceRecoder = ActivityHelper.showVoiceRecorder(activity)
    }

    override fun onError(event: Int) {
        // Removes this word's recording file before showing the message for the error code.
        var sdcardPath =
            WelderexAppFileApi.getEvaluateRecordPath(
                wordData?.uwid
            )
        FileUtil.deleteFile(sdcardPath)
        WelderexAppUiApi.showToast(
            WelderexAppSpeechApi.getSpeechErrorMessage(event)
        )
        WelderexLogApi.uLog("听说弹窗语音评测失败:$event")
        fragment.voiceRecoder?.dismiss()
    }

    override fun onSpeechVolumeChanged(volume: Double) {
        if (fragment.voiceRecoder?.dialog?.isShowing == true) {
            fragment.voiceRecoder?.updateWaveform(volume)
        }
    }
}
