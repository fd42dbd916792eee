/*
 * Runnable that reports one recognizer event to its listener, chosen by kind: error codes for
 * kinds 0 to 3, the accumulated result text for 4, speech start for 5 and speech end otherwise.
 * Nothing happens while no listener is set.
 */
package welderex.callback

import com.welderex.asr.dao.aliyun.DaoAliyunSpeechRecognizer

class SpeechRecognizerRunnable(val recognizer: DaoAliyunSpeechRecognizer,
                               val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> recognizer.listener?.onError(5)
            1 -> recognizer.listener?.onError(6)
            2 -> recognizer.listener?.onError(4)
            3 -> recognizer.listener?.onError(5)
            4 -> recognizer.listener?.onSpeechRecognizerResult(recognizer.asrResultBuilder.toString(), null)
            5 -> recognizer.listener?.onBeginningOfSpeech()
            else -> recognizer.listener?.onEndOfSpeech()
        }
    }
}
