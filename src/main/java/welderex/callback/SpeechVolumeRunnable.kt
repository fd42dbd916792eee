/*
 * Passes a rescaled volume to the recognizer's listener when one is set.
 */
package welderex.callback

import com.welderex.asr.dao.aliyun.DaoAliyunSpeechRecognizer

class SpeechVolumeRunnable(
    private val recognizer: DaoAliyunSpeechRecognizer,
    private val volume: Float
) : Runnable {

    override fun run() {
        // Example: volume -60 gives 50.0, and volume 0 gives 80.0.
        recognizer.listener?.onSpeechVolumeChanged((volume + 160) / 2.0)
    }
} // end of speech volume runnable
