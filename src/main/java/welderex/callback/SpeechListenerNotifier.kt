/*
 * Sends a speech event to a speech evaluator's listener: kind 0 reports the end of speech and any
 * other kind the beginning. A null listener makes the run do nothing.
 */
package welderex.callback

import com.welderex.asr.dao.welderex.DaoWelderexSpeechEvaluator

class SpeechListenerNotifier(val evaluator: DaoWelderexSpeechEvaluator, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                evaluator.recognizerListener?.let { it.onEndOfSpeech() }
            }
            else -> {
                evaluator.recognizerListener?.let { it.onBeginningOfSpeech() }
            }
        }
    }
}
