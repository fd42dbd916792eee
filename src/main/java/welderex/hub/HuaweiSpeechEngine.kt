/*
 * Drives a Huawei AsrRecognizer under audio focus. initEngine creates and initializes the
 * recognizer once, guarded by running. startListening requests focus and starts recognition only
 * for zh_cn. Errors reach the stored callback on the main thread through handler. Losing focus
 * cancels recognition, and regaining it does nothing. releaseEngine clears running and the
 * recognizer, so a later initEngine builds a new one.
 */
package welderex.hub

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.huawei.hiai.asr.AsrRecognizer

class HuaweiSpeechEngine : AudioFocusManager(), SpeechEngine {
    val tag by lazy { HuaweiSpeechEngine::class.java.simpleName }
    val handler by lazy { Handler(Looper.getMainLooper()) }
    var callback: SpeechRecognitionCallback? = null

    var running = false
    var recognizer: AsrRecognizer? = null

    override fun initEngine(application: AppBaseApplication): Boolean {
        val start = System.currentTimeMillis()
        WelderexLogApi.nLog("[华为语音识别][引擎初始化][isAsrEngineRunning=" + running + "][context=" + application + "]")
        // Repeat calls return true without creating another recognizer.
        if (running) return true
        val doneIntent = Intent()
        doneIntent.putExtra("vad_end_wait_ms", 4000)
        doneIntent.putExtra("vad_front_wait_ms", 800) // 说话前静音超时时间
        doneIntent.putExtra("audio_src_type", 1)
        doneIntent.putExtra("audio_src_type", 1)

        this.recognizer = AsrRecognizer.createAsrRecognizer(application)
        recognizer?.init(doneIntent, NoopAsrListener())

        // running is set and true is returned even if createAsrRecognizer gave null;
        // startListening then reports "初始化异常".
        running = true
        WelderexLogApi.nLog(
            tag + "->onSpeechRecognizerInit() end context=" + application +
                    " isAsrEngineRunning=" + running +
                    " time=" + (System.currentTimeMillis() - start)
        )

        return true
    }

    override fun startListening(language: String, any: Boolean, callback: SpeechRecognitionCallback?) {
        WelderexLogApi.nLog("[华为语音识别][接口调用][实时识别模式=$any][识别语种=$language]")
        // Focus is requested before the language is checked; the unsupported-language branch
        // releases it again.
        requestAudioFocus(2)
        // A null argument keeps the previously stored callback.
        if (callback != null) this.callback = callback

        // Only "zh_cn" starts recognition. Any other language shows a toast, logs an error,
        // releases focus and reports the error to the callback.
        when (language) {
            "zh_cn" -> {
                val intent = Intent()
                // These waits are swapped relative to initEngine: front 4000 and end 800. The
                // timeout is passed as a Long of 60000 ms.
                intent.putExtra("vad_front_wait_ms", 4000)
                intent.putExtra("vad_end_wait_ms", 800)
                intent.putExtra("timeout_threshold_ms", 60000L)
                intent.putExtra("audio_src_type", 1)
                if (null == recognizer) {
                    WelderexLogApi.eLog("onSpeechRecognizerStart() failed mAsrRecognizer=null!")
                    // Posting to the main looper means the callback runs on the main thread
                    // whatever thread called startListening.
                    handler.post { this.callback?.onRecognitionError("初始化异常") }
                } else {
                    this.recognizer?.startListening(intent)
                }
            }

            else -> {
                WelderexAppUiApi.showToast("$language not support!")
                WelderexLogApi.eLog("$tag onSpeechRecognizerStart() language=$language not support!")
                releaseAudioFocus()
                handler.post { this.callback?.onRecognitionError("$language not support!") }
            }
        }
    }

    override fun stopRecognition() {
        WelderexLogApi.nLog("[华为语音识别][识别结束]")
        recognizer?.stopListening()
        releaseAudioFocus()
    }

    override fun cancelRecognition() {
        WelderexLogApi.nLog("[华为语音识别][识别取消]")
        // Removing queued posts keeps an earlier error callback from firing after the cancel.
        handler.removeCallbacksAndMessages(null)
        recognizer?.cancel()
        releaseAudioFocus()
    }

    override fun releaseEngine() {
        WelderexLogApi.nLog("[华为语音识别][引擎释放]")
        running = false
        handler.removeCallbacksAndMessages(null)
        // After destroy the field is nulled, so later stop or cancel calls skip the recognizer
        // through the safe call.
        recognizer?.destroy()
        recognizer = null
    }

    override val focusListener: FocusListener = object : FocusListener() {
        override fun onFocusLost() {
            cancelRecognition()
        }

        override fun onFocusGained() {

        }
    }

}
