/*
 * Runs speech recognition through the NativeNui SDK as a SpeechEngine and ties each dialog to
 * audio recording focus. initEngine must succeed before startRecognition. It copies the SDK
 * assets, needs a non-empty Aliyun token (and starts a background fetch when there is none), then
 * initializes the SDK with a NuiCallback bound to this object. startRecognition requests focus,
 * builds per-session JSON parameters and opens a dialog. stopRecognition and cancelRecognition end
 * the dialog and release focus, and losing focus cancels it. release shuts the SDK down and clears
 * engineRunning, so the next initEngine initializes the SDK again.
 */
package welderex.hub

import android.Manifest
import android.content.Context
import android.media.AudioRecord
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresPermission
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.NativeNui
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject

/**
 * 阿里云语音识别
 */
class AliyunSpeechRecognizer : RecordingControl(), SpeechEngine {
    val tag2 = lazy {
        AliyunSpeechRecognizer::class.java.simpleName
    }
    val logBuilder = lazy {
        StringBuilder()
    }
    /**
     * Handler bound to the main looper, created on first use through mainHandlerValue; release and
     * cancelRecognition clear everything queued on it.
     */
    val mainHandler = lazy {
        Handler(Looper.getMainLooper())
    }

    val tag by tag2
    val mainHandlerValue get() = mainHandler.value

    /**
     * On focus loss the running dialog is cancelled; gaining focus does nothing, so an interrupted
     * dialog is not resumed.
     */
    val listener = object : RecordingControl.RecordingListener() {
        override fun onFocusGained() {
            //to do nothing
        }

        override fun onFocusLost() {
            cancelRecognition()
        }
    }

    /**
     * Set true only when SDK initialize returns 0 and reset by release; initEngine reads it to
     * skip repeated initialization.
     */
    var engineRunning = false
    var audioRecord: AudioRecord? = null
    var state = 0
    var realtimeMode = false
    var callback: SpeechRecognitionCallback? = null

    /**
     * Returns the same listener instance on every call, so focus requests and releases refer to
     * one listener.
     */
    override fun getFocusListener(): RecordingControl.RecordingListener = listener

    /**
     * 销毁引擎
     */
    override fun release() {
        WelderexLogApi.nLog("[阿里云语音识别][引擎释放]")
        engineRunning = false
        // Pending main-thread messages are dropped before the SDK instance is released.
        mainHandlerValue.removeCallbacksAndMessages(null)
        NativeNui.GetInstance().release()
    }

    /**
     * 开始识别
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    override fun startRecognition(language: String, realtimeMode: Boolean, recognitionCallback: SpeechRecognitionCallback?) {
        WelderexLogApi.nLog("[阿里云语音识别][接口调用][实时识别模式=$realtimeMode][识别语种=$language]")

        this.realtimeMode = realtimeMode
        // A null callback keeps the one stored by an earlier call instead of clearing it.
        recognitionCallback?.let { this.callback = it }

        if (null == audioRecord) {
            // Created once, with a 16000 Hz sample rate and a 2560-byte buffer; later calls reuse
            // the same instance.
            audioRecord = AudioRecord(0, 16000, 16, 2, 2560)
        }

        //加入监听焦点
        requestAudioFocus2(2)

        //开始识别
        val me = NativeNui.GetInstance()
        val realtimeMod = this.realtimeMode

        var params = ""
        try {
            // A JSONException from building the parameters is only logged, and the call still goes
            // on to setParams and startDialog.
            params = genStartParams(realtimeMod, language)
        } catch (exception: JSONException) {
            WelderexLogApi.exception(tag, exception)
        }
        WelderexLogApi.debug(tag, "$tag->genStartParams() params=$params")
        me.setParams(params)
        // setParams must come before this call, because the dialog starts with the parameters set
        // just above.
        NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, "")
    }

    /**
     * 停止识别
     */
    override fun stopRecognition() {
        WelderexLogApi.nLog("[阿里云语音识别][识别结束]")
        // Unlike cancelRecognition, this leaves messages already queued on the main handler in
        // place.
        NativeNui.GetInstance().stopDialog()
        releaseAudioFocus2()
    }

    /**
     * 取消识别
     */
    override fun cancelRecognition() {
        WelderexLogApi.nLog("[阿里云语音识别][识别取消]")
        // Queued main-thread messages are removed first, so no late work runs for the cancelled
        // dialog.
        mainHandlerValue.removeCallbacksAndMessages(null)
        NativeNui.GetInstance().cancelDialog()
        releaseAudioFocus2()
    }

    /**
     * 引擎初始化
     */
    override fun initEngine(application: AppBaseApplication): Boolean {
        val nowTime = System.currentTimeMillis()

        WelderexLogApi.nLog("[阿里云语音识别][引擎初始化][isAsrEngineRunning=$engineRunning][context=$application]")

        //引擎初始化
        if (engineRunning) {
            // Once the SDK is running, repeated calls do nothing and report success.
            return true
        }

        // The SDK assets must be copied before initialize; on failure this returns false and
        // engineRunning stays false.
        if (!CommonUtils.copyAssetsData(AppBaseApplication.requireApplication())) {
            WelderexLogApi.eLog("$tag->onSpeechRecognizerInit() copyAssetsData failed")
            return false
        }

        //确认阿里云临时授权是否有效，如果无效则启动获取线程并返回false
        if (WelderexAppEnvApi.aliyunToken.isNullOrEmpty()) {
            WelderexLogApi.wLog("$tag->onSpeechRecognizerInit() aliyun token not available")
            // The token is fetched in the background and this call returns false, so the caller
            // must call initEngine again once the token exists.
            WelderexAppThreadApi.executeTask(AliyunTokenInitializer)
            return false
        }

        var initParam = ""
        try {
            initParam = genInitParams(AppBaseApplication.requireApplication())
        } catch (exception: JSONException) {
            WelderexLogApi.exception(tag, exception)
        }
        WelderexLogApi.debug(tag, "$tag->genInitParams() params=$initParam")

        // NuiCallback(this) sends SDK events back to this recognizer, and SDK logging is turned
        // off.
        val sdkInitStatus = NativeNui.GetInstance().initialize(NuiCallback(this), initParam, Constants.LogLevel.LOG_LEVEL_NONE, false)

        if (sdkInitStatus != 0) {
            WelderexLogApi.eLog("$tag->onSpeechRecognizerInit() sdkInitStatus=$sdkInitStatus init failed")
        }

        // Only status 0 marks the engine running; any other status is logged and returns false, so
        // a later call tries again.
        engineRunning = sdkInitStatus == 0

        val endTime = System.currentTimeMillis()

        WelderexLogApi.nLog("$tag->onSpeechRecognizerInit() context=$application status=$sdkInitStatus isAsrEngineRunning=$engineRunning time=${endTime - nowTime}")

        return engineRunning
    }

    /**
     * 同步返回初始化参数 JSON 字符串
     */
    @Throws(JSONException::class)
    private fun genInitParams(context: Context): String {
        // True only when isShangdi holds and serverTag is null or empty; b also always gets true
        // as its second argument here.
        val shangdiWithoutTag = WelderexAppEnvApi.isShangdi() && WelderexAppEnvApi.serverTag.isNullOrEmpty()
        val params = JSONObject().apply {
            put("app_key", AppNativeApi.b(shangdiWithoutTag, true))
            put("token", WelderexAppEnvApi.aliyunToken)
            put("workspace", CommonUtils.getModelPath(context))
            put("device_id", WelderexAppEnvApi.clientId)
            put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
            put("service_mode", "1")
        }.toString()
        return params
    }

    /**
     * 同步返回录音开始参数 JSON 字符串
     */
    @Throws(JSONException::class)
    private fun genStartParams(realtimeMode: Boolean, language: String): String {
        val shangdiWithoutTag = WelderexAppEnvApi.isShangdi() && WelderexAppEnvApi.serverTag.isNullOrEmpty()
        val params = JSONObject().apply {
            // The second argument to b is true only when language is exactly "zh_cn".
            put("appkey", AppNativeApi.b(shangdiWithoutTag, "zh_cn" == language))
            // Realtime mode sends service_type 4 and turns intermediate results on; otherwise it
            // sends 0 with intermediate results off.
            put("service_type", if (realtimeMode) 4 else 0)
            put("nls_config", JSONObject().apply {
                put("enable_intermediate_result", realtimeMode)
                put("enable_punctuation_prediction", false)
                put("enable_inverse_text_normalization", false)
                put("enable_voice_detection", true)
                // Voice detection is on with fixed start and end silence limits; punctuation and
                // inverse text normalization are off.
                put("max_start_silence", 4000)
                put("max_end_silence", 800)
            })
        }.toString()

        return params
    }

    /**
     * 解析识别结果
     */
    fun parseResult(result: String?): String? {
        // For {"payload":{"result":"hi"}} this returns "hi". If there is no payload, or the input
        // is null or empty, it returns null. If payload has no result, optString gives an empty
        // string. Malformed JSON is logged and returns null.
        if (result.isNullOrEmpty()) return null
        try {
            return JSONObject(result).optJSONObject("payload")?.optString("result")
        } catch (exception: Exception) {
            WelderexLogApi.exception(tag, exception)
        }
        return null
    }
}
