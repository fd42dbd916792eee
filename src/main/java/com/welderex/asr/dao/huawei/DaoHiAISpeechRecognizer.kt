/*
 * Drives a HiAI AsrRecognizer through the app's speech recognizer interface while holding audio
 * focus. init creates and initializes the engine once, guarded by asrEngineRunning; startListening
 * then requests focus, keeps the listener and starts a session with per-call settings.
 * stopListening and focus loss cancel the session and give up focus, while cancel destroys the
 * engine so init must run again. Failures are posted to the main thread through mainHandler, whose
 * queue both cancel and stopListening clear.
 */
package com.welderex.asr.dao.huawei

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.welderex.asr.impl.AppSpeechRecognizerImpl
import com.welderex.asr.impl.AppSpeechRecognizerListener
import com.welderex.audio.AppAudioFocusHandler
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.huawei.hiai.asr.AsrListener
import com.huawei.hiai.asr.AsrRecognizer

import welderex.callback.DispatchRunnable2

class DaoHiAISpeechRecognizer : AppAudioFocusHandler(), AppSpeechRecognizerImpl {
  private var recognizer: AsrRecognizer? = null
  /**
   * True from init until cancel; it lets a second init return early without building another
   * engine.
   */
  private var asrEngineRunning: Boolean = false
  /**
   * A null listener passed to startListening keeps the one stored before.
   */
  internal var listener: AppSpeechRecognizerListener? = null
  private val TAG: String by lazy { "DaoHiAISpeechRecognizer" }
  /**
   * Queue for posted failure dispatches; removeCallbacksAndMessages(null) drops any that have not
   * run yet.
   */
  private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
  private val focusRequestCallback = object : OnAudioFocusRequestCallback {
    override fun onFocusGained() {}

    override fun onFocusLost() {
      stopListening()
    }
  }

  /**
   * After this recognizer is null, so startListening takes its failure branch until init builds a
   * new engine.
   */
  override fun cancel() {
    WelderexLogApi.nLog("[华为语音识别][引擎释放]")
    asrEngineRunning = false
    mainHandler.removeCallbacksAndMessages(null)
    recognizer?.destroy()
    recognizer = null
  }

  override fun startListening(
    language: String, realtime: Boolean, listener: AppSpeechRecognizerListener?
  ) {
    WelderexLogApi.nLog("[华为语音识别][接口调用][实时识别模式=$realtime][识别语种=$language]")
    // Focus is taken before the language check, which is why the unsupported branch abandons it.
    requestAudioFocus(2)
    if (listener != null) {
      this.listener = listener
    }
    // Exact, case-sensitive match. Any other value shows a toast, logs, releases audio focus and
    // sends the same failure callback as a missing recognizer.
    if ("zh_cn" == language) {
      val intent = Intent()
      intent.putExtra("vad_front_wait_ms", 4000)
      intent.putExtra("vad_end_wait_ms", 800)
      // The timeout goes in as a Long extra, the other values as Int.
      intent.putExtra("timeout_threshold_ms", 60000L)
      intent.putExtra("audio_src_type", 1)
      if (recognizer == null) {
        WelderexLogApi.eLog("onSpeechRecognizerStart() failed mAsrRecognizer=null!")
        // Posted rather than called, so the dispatch runs on the main thread after startListening
        // returns.
        mainHandler.post(DispatchRunnable2(this, 19))
      } else {
        recognizer?.startListening(intent)
      }
    } else {
      WelderexAppUiApi.showToast("$language not support!")
      WelderexLogApi.eLog("$TAG onSpeechRecognizerStart() language=$language not support!")
      abandonAudioFocus()
      mainHandler.post(DispatchRunnable2(this, 19))
    }
  }

  override fun stopListening() {
    WelderexLogApi.nLog("[华为语音识别][识别取消]")
    mainHandler.removeCallbacksAndMessages(null)
    recognizer?.cancel()
    abandonAudioFocus()
  }

  override fun init(application: AppBaseApplication): Boolean {
    val startTime = System.currentTimeMillis()
    WelderexLogApi.nLog("[华为语音识别][引擎初始化][isAsrEngineRunning=$asrEngineRunning][context=$application]")
    if (asrEngineRunning) {
      return true
    }
    val intent = Intent()
    intent.putExtra("vad_end_wait_ms", 4000)
    intent.putExtra("vad_front_wait_ms", 800)
    intent.putExtra("audio_src_type", 1)
    intent.putExtra("audio_src_type", 1)
    recognizer = AsrRecognizer.createAsrRecognizer(application)
    // The listener overrides nothing, so engine events are not forwarded to listener.
    recognizer?.init(intent, object : AsrListener {})
    asrEngineRunning = true
    WelderexLogApi.nLog(
      "$TAG->onSpeechRecognizerInit() end " + "context=$application isAsrEngineRunning=${asrEngineRunning} " + "time=${
        System.currentTimeMillis() - startTime
      }"
    )
    return true
  }

  /**
   * Stops the session but keeps the engine; only cancel releases it.
   */
  override fun destroy() {
    WelderexLogApi.nLog("[华为语音识别][识别结束]")
    recognizer?.stopListening()
    abandonAudioFocus()
  }

  override fun getFocusRequestCallback(): OnAudioFocusRequestCallback {
    return focusRequestCallback
  }
}
