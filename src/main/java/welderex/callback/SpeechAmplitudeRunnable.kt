package welderex.callback

import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import com.welderex.asr.dao.welderex.DaoWelderexSpeechEvaluator

/**
 * Mode 0 expects source to be a DaoWelderexSpeechEvaluator and any other mode a DialogVoiceRecoder;
 * a mismatch throws ClassCastException in run().
 */
class SpeechAmplitudeRunnable(val source: Any, val amplitude: Double, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val evaluator = source as DaoWelderexSpeechEvaluator
                evaluator.recognizerListener?.onSpeechVolumeChanged(amplitude)
            }
            else -> {
                val recorder = source as DialogVoiceRecoder
                recorder.waveformView.updateAmplitude(amplitude)
            }
        }
    }

}
