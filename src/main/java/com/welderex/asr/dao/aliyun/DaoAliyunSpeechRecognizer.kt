/*
 * Drives the Alibaba Cloud NUI speech SDK for speech-to-text, feeding it microphone audio from an
 * AudioRecord and relaying its callbacks to the main thread. init copies model assets, checks for
 * a token and initializes the native engine with one callback object. startListening then creates
 * the recorder if needed, takes transient audio focus and starts a dialog with per-language
 * parameters. The SDK pulls audio through onNuiNeedAudioData and reports events, which are posted
 * as runnables to a main-looper Handler. stopListening cancels the dialog and drops pending posts,
 * destroy stops the dialog, and cancel releases the native engine.
 */
package com.welderex.asr.dao.aliyun

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.welderex.asr.constant.WelderexAppSpeechConstant
import com.welderex.asr.impl.AppSpeechRecognizerImpl
import com.welderex.asr.impl.AppSpeechRecognizerListener
import com.welderex.audio.AppAudioFocusHandler
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.AsrResultDispatcher
import welderex.callback.SpeechRecognizerRunnable
import welderex.callback.SpeechVolumeRunnable
import org.json.JSONException
import org.json.JSONObject

/**
 * TODO [阿里云语音识别]
 */
class DaoAliyunSpeechRecognizer : AppAudioFocusHandler(), AppSpeechRecognizerImpl {

    private val tag: String by lazy { "DaoAliyunSpeechRecognizer" }
    /**
     * Collects sentence texts from EVENT_SENTENCE_END in realtime mode; it is emptied whenever the
     * SDK opens audio, so it holds only the current session's text.
     */
    val asrResultBuilder: StringBuilder by lazy { StringBuilder() }
    /**
     * True only after a native initialize returns 0; it makes repeated init calls return early,
     * and cancel resets it so the next init initializes again.
     */
    private var engineRunning = false
    /**
     * Set by each startListening; it selects the service type in the start parameters and which
     * SDK events are forwarded.
     */
    private var realtimeMode = false
    /**
     * Created by startListening when null, and released and nulled when the SDK reports
     * STATE_CLOSE.
     */
    private var audioRecord: AudioRecord? = null
    /**
     * Kept across sessions, because a null listener passed to startListening leaves the previous
     * one in place.
     */
    var listener: AppSpeechRecognizerListener? = null
    /**
     * Every callback outcome is posted here so it runs on the main thread; stopListening and
     * cancel clear its whole queue.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Counts volume callbacks so that only every third one is forwarded; it is never reset.
     */
    private var rmsCounter = 0
    private val focusCallback = object : AppAudioFocusHandler.OnAudioFocusRequestCallback {
        override fun onFocusGained() {
        }

        // Losing audio focus cancels the running dialog in the same way as a user stop.
        override fun onFocusLost() {
            stopListening()
        }
    }

    /**
     * Returns true when the engine is ready. A missing token makes it return false after starting
     * a background token fetch, so a later call can succeed.
     */
    override fun init(application: AppBaseApplication): Boolean {
        val startTime = System.currentTimeMillis()
        WelderexLogApi.nLog("[阿里云语音识别][引擎初始化]" +
                "[isAsrEngineRunning=$engineRunning][context=$application]")

        // 引擎已在运行
        if (engineRunning) {
            return true
        }

        // 拷贝asset资源模型文件
        if (!CommonUtils.copyAssetsData(AppBaseApplication.getInstance())) {
            val error =tag + "->onSpeechRecognizerInit() copyAssetsData failed"
            WelderexLogApi.eLog(error)
            return false
        }

        val aliyunToken = WelderexAppEnvApi.getAliyunToken()
        if (aliyunToken.isNullOrEmpty()) {
            val warning = "$tag->onSpeechRecognizerInit() aliyun token not available"
            WelderexLogApi.wLog(warning)
            // The fetch runs on another thread while this call still fails; its flag is true only
            // when the channel equals "ydt".
            WelderexAppThreadApi.executeTask {
                WelderexAppRequestApi.initAliyunToken(
                    "ydt" == WelderexAppEnvApi.getChannel()
                )
            }
            return false
        }

        // 初始化本地引擎
        val sdkInitStatus = NativeNui.GetInstance().initialize(object : INativeNuiCallback {

            // Runs for every SDK event; ASR errors post code 1 or 2, mic errors post code 3, and
            // other events are filtered by realtimeMode.
            override fun onNuiEventCallback(
                nuiEvent: Constants.NuiEvent?,
                resultCode: Int,
                arg2: Int,
                kwsResult: KwsResult?,
                asrResult: AsrResult?
            ) {
                WelderexLogApi.debug(tag, "onNuiEventCallback() " +
                        "event=$nuiEvent resultCode=$resultCode arg2=$arg2 asrResult=${asrResult?.asrResult}")

                if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
                    // [AfAi][Log][语音识别异常日志打印]
                    WelderexLogApi.eLog("[阿里云语音识别][接口调用]" +
                            "[Constants.NuiEvent.EVENT_ASR_ERROR]" +
                            "[resultCode($resultCode)]" +
                            "[arg2($arg2)]")
                    // Only result code 41010105 is reported as code 1; every other ASR error code
                    // becomes code 2.
                    when (resultCode) {
                        41010105 -> {
                            mainHandler.post(SpeechRecognizerRunnable(
                                this@DaoAliyunSpeechRecognizer, 1
                            ))
                        }
                        else -> {
                            // 识别发生错误
                            mainHandler.post(SpeechRecognizerRunnable(
                                this@DaoAliyunSpeechRecognizer, 2
                            ))
                        }
                    }
                } else if (nuiEvent == Constants.NuiEvent.EVENT_MIC_ERROR) {
                    // [AfAi][Log][语音识别异常日志打印]
                    WelderexLogApi.eLog("[阿里云语音识别][接口调用]" +
                            "[Constants.NuiEvent.EVENT_MIC_ERROR]" +
                            "[resultCode($resultCode)]" +
                            "[arg2($arg2)]")
                    // 识别Mic获取异常
                    mainHandler.post(SpeechRecognizerRunnable(
                        this@DaoAliyunSpeechRecognizer, 3
                    ))
                } else {
                    // 是否实时语音识别
                    if (realtimeMode) {
                        // In realtime mode, partial results are dispatched with flag 0, sentence
                        // ends only add text to the builder, and transcriber completion posts code
                        // 4.
                        if (nuiEvent == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
                            // [EVENT_ASR_PARTIAL_RESULT] 实时语音识别
                            mainHandler.post(AsrResultDispatcher(
                                this@DaoAliyunSpeechRecognizer,
                                asrResult,
                                0
                            ))
                        } else if (nuiEvent == Constants.NuiEvent.EVENT_SENTENCE_END) {
                            // [EVENT_SENTENCE_END] 识别语音分割
                            val result = extractResult(asrResult?.asrResult)
                            // Sentences that are blank or only whitespace are skipped, and so are
                            // those whose JSON has no payload, since extractResult gives null and
                            // null?.trim() is null.
                            if (!result?.trim().isNullOrEmpty()) {
                                asrResultBuilder.append(result)
                            }
                        } else if (nuiEvent == Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE) {
                            // [EVENT_TRANSCRIBER_COMPLETE] 识别语音完成
                            mainHandler.post(SpeechRecognizerRunnable(
                                this@DaoAliyunSpeechRecognizer, 4
                            ))
                        }
                    } else {
                        // In non-realtime mode only the final EVENT_ASR_RESULT is forwarded, with
                        // flag 1.
                        if (nuiEvent == Constants.NuiEvent.EVENT_ASR_RESULT) {
                            // [EVENT_ASR_RESULT] 识别语音返回
                            mainHandler.post(AsrResultDispatcher(
                                this@DaoAliyunSpeechRecognizer,
                                asrResult,
                                1
                            ))
                        }
                    }
                }
            }

            // The SDK calls this to pull up to len bytes and takes the return value as the byte
            // count. A null or uninitialized recorder both fail the state check, post code 0 and
            // return -1.
            override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
                WelderexLogApi.debug(tag, "onNuiNeedAudioData() len=$len")
                if (audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
                    WelderexLogApi.eLog("$tag audio recorder not init")
                    mainHandler.post(SpeechRecognizerRunnable(
                        this@DaoAliyunSpeechRecognizer, 0
                    ))
                    return -1
                }
                // A null buffer yields -1; otherwise the result is whatever AudioRecord.read
                // returns, including its negative error codes.
                val readSize = buffer?.let { audioRecord?.read(it, 0, len) } ?: -1
                return readSize
            }

            override fun onNuiAudioStateChanged(p0: Constants.AudioState?) {
                when (p0) {
                    // Recording starts only when the SDK opens audio, and the builder is cleared
                    // here so a new session never appends to the previous session's text.
                    Constants.AudioState.STATE_OPEN -> {
                        WelderexLogApi.debug(tag, "audio recorder start")
                        audioRecord?.startRecording()
                        asrResultBuilder.setLength(0)
                        mainHandler.post(SpeechRecognizerRunnable(
                            this@DaoAliyunSpeechRecognizer, 5
                        ))
                    }
                    Constants.AudioState.STATE_CLOSE -> {
                        WelderexLogApi.debug(tag, "audio recorder close")
                        // Nulling the released recorder makes the next startListening build a new
                        // one.
                        audioRecord?.release()
                        audioRecord = null
                    }
                    Constants.AudioState.STATE_PAUSE -> {
                        WelderexLogApi.debug(tag, "audio recorder pause")
                        // Unlike close, pause only stops recording and keeps the recorder for
                        // reuse.
                        audioRecord?.stop()
                        mainHandler.post(SpeechRecognizerRunnable(
                            this@DaoAliyunSpeechRecognizer, 6
                        ))
                    }
                    else -> {
                        WelderexLogApi.debug(tag, "onNuiAudioStateChanged() state=$p0")
                    }
                }
            }

            override fun onNuiAudioRMSChanged(vol: Float) {
                WelderexLogApi.debug(tag, "onRmsChanged() volume=$vol")
                rmsCounter += 1
                // Only readings 3, 6, 9 and so on reach the main thread, which cuts volume posts
                // to a third.
                if (rmsCounter % 3 == 0) {
                    mainHandler.post(SpeechVolumeRunnable(
                        this@DaoAliyunSpeechRecognizer,
                        vol
                    ))
                }
            }

            override fun onNuiVprEventCallback(p0: Constants.NuiVprEvent?) {
                // do nothing
            }
        }, genInitParams(), Constants.LogLevel.LOG_LEVEL_NONE, false)

        // Any nonzero status counts as failure, and engineRunning is left false so that a later
        // init retries.
        if (sdkInitStatus != 0) {
            val error = "$tag->onSpeechRecognizerInit() sdkInitStatus=$sdkInitStatus init failed"
            WelderexLogApi.eLog(error)
        }
        engineRunning = sdkInitStatus == 0
        WelderexLogApi.nLog("$tag->onSpeechRecognizerInit() context=$application " +
                "status=$sdkInitStatus isAsrEngineRunning=$engineRunning " +
                "time=${System.currentTimeMillis() - startTime}")
        return engineRunning
    }

    override fun startListening(language: String,
                                realtime: Boolean,
                                listener: AppSpeechRecognizerListener?) {
        WelderexLogApi.nLog("[阿里云语音识别][接口调用]" +
                "[实时识别模式=$realtime]" +
                "[识别语种=$language]")
        // This has to be set before genStartParams runs, because that method reads realtimeMode
        // for the intermediate-result flag and the service type.
        this.realtimeMode = realtime
        if (listener != null) {
            this.listener = listener
        }
        // The recorder is reused until the engine closes audio, then created anew. 16000 Hz mono
        // 16-bit PCM gives 32000 bytes per second, so the 2560-byte buffer holds 1280 samples, or
        // 80 ms.
        if (audioRecord == null) {
            // 创建语音录制器
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                2560
            )
        }
        // 开始请求焦点
        requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        // The start parameters, including the per-language app key and nls_config, are applied
        // before the dialog begins.
        NativeNui.GetInstance().setParams(genStartParams(language))
        NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, "")
    }

    /**
     * Pending posts are removed first, so no queued result, error or volume update reaches the
     * listener after the cancel.
     */
    override fun stopListening() {
        WelderexLogApi.nLog("[阿里云语音识别][识别取消]")
        // 取消识别回调
        mainHandler.removeCallbacksAndMessages(null)
        // 阿里云引擎录音取消
        NativeNui.GetInstance().cancelDialog()
        // 音频资源释放
        abandonAudioFocus()
    }

    /**
     * This stops the dialog without clearing the handler queue, so results already posted can
     * still be delivered.
     */
    override fun destroy() {
        WelderexLogApi.nLog("[阿里云语音识别][识别结束]")
        // 阿里云引擎录音结束
        NativeNui.GetInstance().stopDialog()
        // 音频资源释放
        abandonAudioFocus()
    }

    /**
     * After release, the native instance has to be initialized again through init, which the
     * engineRunning reset allows.
     */
    override fun cancel() {
        WelderexLogApi.nLog("[阿里云语音识别][引擎释放]")
        engineRunning = false
        // 取消识别回调
        mainHandler.removeCallbacksAndMessages(null)
        // 释放阿里云实例化
        NativeNui.GetInstance().release()
    }

    override fun getFocusRequestCallback(): AppAudioFocusHandler.OnAudioFocusRequestCallback {
        return focusCallback
    }

    /**
     * 生成初始化参数
     */
    private fun genInitParams(): String {
        // If building the JSON throws, the empty string is what reaches the SDK initialize call.
        var params = ""
        val token = WelderexAppEnvApi.getAliyunToken()
        try {
            val gsonObject = JSONObject()
            // 默认服务：商地环境且未指定服务标签
            val isDefaultServer = WelderexAppEnvApi.isShangdi() && WelderexAppEnvApi.getServerTag().isNullOrEmpty()
            // app_key	string	申请的appkey
            gsonObject.put("app_key", AppNativeApi.getDefaultAppKey(isDefaultServer))
            // token	string	访问token
            gsonObject.put("token", token)
            // workspace	string	SDK工作目录
            gsonObject.put("workspace", CommonUtils.getModelPath(AppBaseApplication.getInstance()))
            // device_id	string	设备标识
            gsonObject.put("device_id", WelderexAppEnvApi.getClientId())
            // url	string	服务地址
            gsonObject.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
            gsonObject.put("service_mode", "1")
            params = gsonObject.toString()
        } catch (e: JSONException) {
            WelderexLogApi.exception(tag, e)
        }
        // 日志中隐去访问token
        val loggedParams = if (token.isNullOrEmpty()) params else params.replace(token, "******")
        WelderexLogApi.debug(tag, "$tag->genInitParams() params=$loggedParams")
        return params
    }

    /**
     * 生成开始识别参数
     */
    private fun genStartParams(language: String): String {
        // If building the JSON throws, the empty string is passed to setParams.
        var params = ""
        try {
            val isDefaultServer = WelderexAppEnvApi.isShangdi() && WelderexAppEnvApi.getServerTag().isNullOrEmpty()
            val nlsConfig = JSONObject()
            // enable_intermediate_result	boolean	是否返回中间结果
            nlsConfig.put("enable_intermediate_result", realtimeMode)
            // enable_punctuation_prediction	boolean	是否在后处理中添加标点
            nlsConfig.put("enable_punctuation_prediction", false)
            // enable_inverse_text_normalization	boolean	是否在后处理中执行数字转写
            nlsConfig.put("enable_inverse_text_normalization", false)
            nlsConfig.put("enable_voice_detection", true)
            nlsConfig.put("max_start_silence", 4000)
            nlsConfig.put("max_end_silence", 800)
            // The language code picks the app key; for example "en_us" gives 1, and an unlisted
            // tag such as "de_de" gives 0, the same code as "zh_cn".
            val gsonObject = JSONObject()
            // appkey	string	申请的appkey
            gsonObject.put("appkey", AppNativeApi.getAppKey(
                WelderexAppSpeechConstant.languageCodes[language] ?: 0,
                isDefaultServer
            ))

            // service_type	int	引擎类型：实时识别填4，否则填0
            gsonObject.put("service_type", if (realtimeMode) 4 else 0)
            // The recognition options are nested as an object under nls_config, beside appkey and
            // service_type.
            gsonObject.put("nls_config", nlsConfig)
            params = gsonObject.toString()

        } catch (e: JSONException) {
            WelderexLogApi.exception(tag, e)
        }
        // These parameters hold no token, so they are logged unmasked.
        WelderexLogApi.debug(tag, "$tag->genStartParams() params=$params")
        return params
    }

    /**
     * 阿里云语音转文字-提取出识别文本result字段
     */
    fun extractResult(rawResult: String?): String? {
        // Null or empty input returns null without parsing.
        if (rawResult.isNullOrEmpty()) {
            return null
        }
        // For {"payload":{"result":"hi"}} the result is "hi". A missing payload gives null, a
        // payload without result gives "" from optString, and malformed JSON is logged and gives
        // null.
        return try {
            val jsonObject = JSONObject(rawResult)
            val payloadObj = jsonObject.optJSONObject("payload")
            payloadObj?.optString("result")
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
            null
        }
    }

}
