/*
 * Collects the speech module's entry points in one singleton: audio player, track player and MP3
 * recorder factories, a shared player, error-code messages, a speech evaluator and a speech
 * recognizer, a blocking file-scoring call, and peak-volume helpers. The evaluator and the
 * recognizer each live in one nullable field. The first start call builds and initialises the
 * instance, then registers an application close listener that releases it and clears the field.
 * When an activity is passed, the start runs only after record-audio permission is granted, and
 * that activity's pause callback is pointed at the matching cancel method.
 */
package com.welderex.asr.api

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.WorkerThread
import com.welderex.asr.constant.WelderexAppSpeechConstant
import com.welderex.asr.dao.aliyun.DaoAliyunSpeechRecognizer
import com.welderex.asr.dao.welderex.DaoWelderexSpeechEvaluator
import com.welderex.asr.dao.huawei.DaoHiAISpeechRecognizer
import com.welderex.asr.dao.player.DaoAppAudioPlayer
import com.welderex.asr.dao.player.DaoAppAudioTrackPlayer
import com.welderex.asr.dao.recorder.DaoAppMp3Recorder
import com.welderex.asr.impl.AppAudioPlayListener
import com.welderex.asr.impl.AppAudioPlayerImpl
import com.welderex.asr.impl.AppAudioTrackImpl
import com.welderex.asr.impl.AppMp3RecorderImpl
import com.welderex.asr.impl.AppMp3RecorderListener
import com.welderex.asr.impl.AppSpeechEvaluatorImpl
import com.welderex.asr.impl.AppSpeechRecognizerImpl
import com.welderex.asr.impl.AppSpeechRecognizerListener
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.extension.isFileExists
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.module.speech.R
import com.welderex.tools.WelderexAsrTool
import com.huawei.hiai.asr.AsrRecognizer
import org.json.JSONObject

object WelderexAppSpeechApi {

    private val TAG by lazy { "WelderexAppSpeechApi" }

    var pcmAudioPlayerTimeInMillis = 0L
    /**
     * Built on first access with no listener; every getSharedAppAudioPlayer call returns this one
     * instance, whereas getAppAudioPlayer makes a new player each time.
     */
    private val sharedAudioPlayer: AppAudioPlayerImpl by lazy { getAppAudioPlayer(null) }

    /**
     * Null until a start call initialises an engine successfully, and null again after
     * onSpeechRecognizerRelease, so the next start builds a fresh engine.
     */
    private var speechRecognizer: AppSpeechRecognizerImpl? = null

    /**
     * 判断是否支持华为语音识别插件
     * @return false为不支持
     */
    private fun isSupportHiAIPlugin(context: Context?): Boolean {
        // A null context gives a null package manager, which counts as unsupported.
        val packageManager = context?.packageManager
        WelderexLogApi.nLog("$TAG->isSupportHiAIPlugin() context=$context packageManager=$packageManager")
        if (packageManager == null) {
            return false
        }
        var supportHiAIPlugin = false
        var hasHiAIClass = true
        try {
            // Referencing the class literal makes the class load, so if the plugin library is
            // absent from the app a NoClassDefFoundError is thrown here and the package check is
            // skipped.
            AsrRecognizer::class.java
        } catch (e: NoClassDefFoundError) {
            WelderexLogApi.exception(TAG, e)
            hasHiAIClass = false
        }
        if (hasHiAIClass) {
            try {
                // The plugin package must be installed and report a version code at or above the
                // threshold below; a missing package throws NameNotFoundException and the result
                // stays false.
                val packageInfo = packageManager.getPackageInfo("com.huawei.hiai", 0)
                // longVersionCode exists only from API 28; older releases use the int versionCode,
                // widened to Long for the same comparison.
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
                WelderexLogApi.info(
                    TAG,
                    "isSupportHiAIPlugin() [com.huawei.hiai] versionCode=$versionCode->1000000000L"
                )
                if (versionCode >= 1000000000L) {
                    supportHiAIPlugin = true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // 未安装华为插件，视为不支持
            }
        }
        WelderexLogApi.nLog("$TAG->isSupportHiAIPlugin() [com.huawei.hiai] supportHiAIPlugin=$supportHiAIPlugin")
        return supportHiAIPlugin
    }

    fun getAppAudioPlayer(audioPlayListener: AppAudioPlayListener?): AppAudioPlayerImpl =
        DaoAppAudioPlayer(audioPlayListener)

    fun getAppAudioTrackPlayer(
        audioPlayListener: AppAudioPlayListener?
    ): AppAudioTrackImpl = DaoAppAudioTrackPlayer().apply { listener = audioPlayListener }

    var AUDIO_PLAY_INTERVAL_INMILLIS = 500L

    fun getAppMp3Recorder(recorderListener: AppMp3RecorderListener?): AppMp3RecorderImpl =
        DaoAppMp3Recorder(recorderListener)

    fun getSharedAppAudioPlayer(): AppAudioPlayerImpl = sharedAudioPlayer

    /**
     * Codes 1 to 9 each have their own localised message, and any other value, including 0 or
     * negatives, gets the generic one. Below, 9 is used when record-audio permission is refused, 3
     * when audio encoding yields null and 4 for server-side failures.
     */
    fun getSpeechErrorMessage(errorCode: Int): String = when (errorCode) {
        1 -> AppBaseApplication.getInstance()
            .getString(R.string.speech_module_errmsg_error_network_timeout)
        2 -> AppBaseApplication.getInstance()
            .getString(R.string.speech_module_errmsg_error_network)
        3 -> AppBaseApplication.getInstance()
            .getString(R.string.speech_module_errmsg_error_audio)
        4 -> AppBaseApplication.getInstance()
            .getString(R.string.speech_module_errmsg_error_server)
        5 -> AppBaseApplication.getInstance()
            .getString(R.string.speech_module_errmsg_error_client)
        6 -> AppBaseApplication.getInstance()
            .getString(R.string.speech_module_errmsg_error_speech_timeout)
        7 -> AppBaseApplication.getInstance()
            .getString(R.string.speech_module_errmsg_error_no_match)
        8 -> AppBaseApplication.getInstance()
            .getString(R.string.speech_module_errmsg_error_engine_busy)
        9 -> AppBaseApplication.getInstance()
            .getString(R.string.speech_module_errmsg_error_permission)
        else -> AppBaseApplication.getInstance()
            .getString(R.string.speech_module_errmsg_error_other)
    }

    /**
     * Built on demand by onSpeechEvaluatorStart and cleared only by onSpeechEvaluatorRelease.
     */
    private var speechEvaluator: AppSpeechEvaluatorImpl? = null

    /**
     * Installed as the activity's pause callback after a permitted evaluator start, so it runs
     * when that activity pauses.
     */
    fun onSpeechEvaluatorCancle() {
        if (speechEvaluator == null) {
            WelderexLogApi.error(TAG, "onSpeechEvaluatorCancle() speechEvaluator not init!")
        } else {
            // start2() posts the evaluator's cancel message; stop2() would release it for good.
            speechEvaluator!!.start2()
        }
    }

    /**
     * Calls release() but leaves the field set, so a later start reuses this same instance instead
     * of building a new one.
     */
    fun onSpeechEvaluatorEnd() {
        if (speechEvaluator == null) {
            WelderexLogApi.error(TAG, "onSpeechEvaluatorEnd() speechEvaluator not init!")
        } else {
            speechEvaluator!!.release()
        }
    }

    /**
     * Called from the close listener added when the evaluator is created. Because the field is
     * cleared, a later start creates, initialises and registers a new evaluator and another close
     * listener.
     */
    internal fun onSpeechEvaluatorRelease() {
        if (speechEvaluator == null) {
            WelderexLogApi.error(TAG, "onSpeechEvaluatorRelease() speechEvaluator not init!")
        } else {
            speechEvaluator!!.stop2()
            speechEvaluator = null
        }
    }

    @Synchronized
    fun onSpeechEvaluatorStart(
        activity: AppDispatcherActivity?,
        language: String,
        evaText: String,
        evaTextPhoneme: String? = null,
        evaFilePath: String? = null,
        listener: AppSpeechRecognizerListener
    ) {
        // A null activity skips the permission check and no pause callback is installed, so the
        // caller is responsible for already holding record-audio permission.
        if (activity == null) {
            if (speechEvaluator == null) {
                speechEvaluator = DaoWelderexSpeechEvaluator().apply {
                    init(AppBaseApplication.getInstance())
                }.also {
                    AppBaseApplication.getInstance().addCloseListener {
                        onSpeechEvaluatorRelease()
                    }
                }
            }
            speechEvaluator?.setListener(listener)
            speechEvaluator?.evaluate(language, evaText, evaTextPhoneme, evaFilePath)
        } else {
            // The first lambda runs when RECORD_AUDIO is granted and the second when it is
            // refused; 1002 is the request code, distinct from the recognizer's 1001.
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                activity,
                Manifest.permission.RECORD_AUDIO,
                1002,
                {
                    if (speechEvaluator == null) {
                        speechEvaluator = DaoWelderexSpeechEvaluator().apply {
                            init(AppBaseApplication.getInstance())
                        }.also {
                            AppBaseApplication.getInstance().addCloseListener {
                                onSpeechEvaluatorRelease()
                            }
                        }
                    }
                    // Assignment replaces any earlier pause callback on this activity, so only the
                    // latest start is cancelled on pause.
                    activity.onPauseCallback = {
                        onSpeechEvaluatorCancle()
                    }
                    speechEvaluator?.setListener(listener)
                    speechEvaluator?.evaluate(language, evaText, evaTextPhoneme, evaFilePath)
                },
                {
                    listener.onError(9)
                }
            )
        }
    }

    /**
     * Stops listening but keeps the instance, so a later start reuses it.
     */
    fun onSpeechRecognizerCancle() {
        if (speechRecognizer == null) {
            WelderexLogApi.error(TAG, "onSpeechRecognizerCancle() speechRecognizer not init!")
        } else {
            speechRecognizer!!.stopListening()
        }
    }

    /**
     * destroy() is called but the field stays non-null, so the next start calls startListening on
     * this same instance.
     */
    fun onSpeechRecognizerEnd() {
        if (speechRecognizer == null) {
            WelderexLogApi.error(TAG, "onSpeechRecognizerEnd() speechRecognizer not init!")
        } else {
            speechRecognizer!!.destroy()
        }
    }

    /**
     * Runs from the close listener added at creation; clearing the field makes the next start
     * rebuild the engine.
     */
    internal fun onSpeechRecognizerRelease() {
        if (speechRecognizer == null) {
            WelderexLogApi.error(TAG, "onSpeechRecognizerRelease() speechRecognizer not init!")
        } else {
            speechRecognizer!!.cancel()
            speechRecognizer = null
        }
    }

    @Synchronized
    fun onSpeechRecognizerStart(
        activity: AppDispatcherActivity?,
        language: String,
        isRealTimeAsr: Boolean = false,
        listener: AppSpeechRecognizerListener? = null
    ) {
        // Without protocol consent the call returns before any engine exists, and the listener is
        // not notified.
        if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
            WelderexLogApi.wLog("$TAG->onSpeechRecognizerInit() failed with not agree acme protocol")
            return
        }
        if (activity == null) {
            if (speechRecognizer == null) {
                WelderexLogApi.error(TAG, "onSpeechRecognizerStart() speechRecognizer not init!")
                // A delegated local, so its getValue runs only when the condition below reaches
                // it, which is after the channel and plugin checks pass, thanks to &&
                // short-circuiting.
                val isMandarinApp: Boolean by AppSharedPreferenceApi("0043", false)
                val context = AppBaseApplication.getInstance()
                // 指定渠道且已安装华为插件时使用华为识别，否则使用阿里云识别
                speechRecognizer = if (WelderexAppEnvApi.channel == "zhy" && isSupportHiAIPlugin(context) && isMandarinApp) {
                    DaoHiAISpeechRecognizer()
                } else {
                    DaoAliyunSpeechRecognizer()
                }.also {
                    // This return leaves onSpeechRecognizerStart itself before the assignment
                    // completes. On init failure the field stays null, no close listener is added,
                    // the listener is not told, and the next start tries again.
                    if (!it.init(context)) {
                        return
                    }
                }.also {
                    AppBaseApplication.getInstance().addCloseListener {
                        onSpeechRecognizerRelease()
                    }
                }
            }
            // The field is non-null here because the block above either assigned it or returned.
            speechRecognizer!!.startListening(language, isRealTimeAsr, listener)
        } else {
            // Granted runs the lambda below; refusal reports code 9 to the listener, or does
            // nothing if the listener is null.
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                activity,
                Manifest.permission.RECORD_AUDIO,
                1001,
                {
                    if (speechRecognizer == null) {
                        WelderexLogApi.error(TAG, "onSpeechRecognizerStart() speechRecognizer not init!")
                        val isMandarinApp: Boolean by AppSharedPreferenceApi("0043", false)
                        val context = AppBaseApplication.getInstance()
                        speechRecognizer =
                            if (WelderexAppEnvApi.channel == "zhy" && isSupportHiAIPlugin(context) && isMandarinApp) {
                                DaoHiAISpeechRecognizer()
                            } else {
                                DaoAliyunSpeechRecognizer()
                            }
                                .also {
                                    if (!it.init(context)) {
                                        // Leaves only the granted lambda. On init failure nothing
                                        // is assigned, no pause callback is set and startListening
                                        // is skipped.
                                        return@doSomethingWithCheckPermissionInActivity
                                    }
                                }.also {
                                    AppBaseApplication.getInstance().addCloseListener {
                                        onSpeechRecognizerRelease()
                                    }
                                }
                    }
                    activity.onPauseCallback = {
                        onSpeechRecognizerCancle()
                    }
                    speechRecognizer!!.startListening(language, isRealTimeAsr, listener)
                },
                {
                    listener?.onError(9)
                }
            )
        }
    }

    /**
     * Blocks on decoding and a network request, so it runs off the main thread. It returns the
     * server's score, or 0 when the file is missing, encoding yields null, the response is absent
     * or an error, decoding or parsing fails, or anything throws.
     */
    @WorkerThread
    fun startAudioAacFileEvaluator(
        evaFilePath: String,
        evaText: String,
        language: String
    ): Int {
        val isFileExist = evaFilePath.isFileExists()
        WelderexLogApi.iLog("audioFileEvaluator()->evaFilePath=$evaFilePath isFileExist=$isFileExist language=$language evaText=$evaText")
        var score = 0
        if (!isFileExist) {
            WelderexLogApi.eLog("audioFileEvaluator()->evaFilePath=$evaFilePath isFileExist false!")
            return score
        }
        try {
            // One timestamp is shared by encoding, the request and response decoding.
            val envTs = WelderexAppEnvApi.getTs()
            val evaDataPcm = DaoWelderexSpeechEvaluator.decodeAacToPcm2(evaFilePath)
            // Example: "zh_cn" gives mode 2 and any other language gives 3; the mode also indexes
            // engineNames to pick the server model.
            val asrMode = if ("zh_cn" == language) 2 else 3
            WelderexLogApi.error(DaoWelderexSpeechEvaluator.logTag, "audioFileEvaluator()->encodeAudioData() asrMode=$asrMode dataMode=0 ts=$envTs evaText=$evaText")
            val reqData = WelderexAsrTool.encodeAudioData(asrMode, 0, evaDataPcm, envTs, evaText, null)
            if (reqData == null) {
                WelderexAppUiApi.showToast(getSpeechErrorMessage(3))
                return 0
            }
            WelderexLogApi.nLog("[Acme语音评测][接口调用]")
            val asrServerModel = WelderexAppSpeechConstant.engineNames[asrMode]
            val response = WelderexAppRequestApi.asrReq(asrServerModel, reqData, envTs)
            if (response?.data != null) {
                // A JSON content type is treated as an error body. It is logged as UTF-8 text, the
                // server-error message is shown, and the binary decode is skipped.
                if ("application/json" == response.contentType) {
                    WelderexLogApi.eLog("[Acme语音评测][错误日志][${response.data!!.toString(charset = Charsets.UTF_8)}]")
                    WelderexAppUiApi.showToast(getSpeechErrorMessage(4))
                    return 0
                }
                val pcmServerData = WelderexAsrTool.decodeServerData(response.data, envTs)
                if (pcmServerData != null) {
                    try {
                        val aseResult = pcmServerData.toString(charset = Charsets.UTF_8)
                        WelderexLogApi.debug(DaoWelderexSpeechEvaluator.logTag, "aseResult=$aseResult")
                        // optInt yields 0 when "score" is missing or not numeric; malformed JSON
                        // throws into the catch below, leaving score at 0.
                        score = JSONObject(aseResult).optInt("score", 0)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoWelderexSpeechEvaluator.logTag, e)
                        WelderexLogApi.eLog("[Acme语音评测][错误日志][asr sdata parse null]")
                        WelderexAppUiApi.showToast(getSpeechErrorMessage(4))
                    }
                } else {
                    WelderexLogApi.eLog("[Acme语音评测][错误日志][asr sdata is null]")
                    WelderexAppUiApi.showToast(getSpeechErrorMessage(4))
                }
            } else {
                WelderexAppUiApi.showToast(getSpeechErrorMessage(4))
            }
        } catch (e: Exception) {
            // Failures from decoding, encoding or the request are only logged, with no toast, and
            // 0 is returned.
            WelderexLogApi.exception(DaoWelderexSpeechEvaluator.logTag, e)
        }
        return score
    }

    /**
     * 获取声音大小
     * 备注：大小范围为0-100
     */
    fun calculateVolume(buffer: ByteArray?, length: Int):Double{
        // A null buffer counts as silence.
        if(buffer==null){
            return 0.0
        }
        var v = 0
        // 取出16位小端样本中的最大幅值
        var i = 0
        // length counts bytes, read as little-endian sample pairs; each step also reads buffer[i +
        // 1], so length is expected to be even and no more than buffer.size.
        while (i < length) {
            var curval = (buffer[i].toInt() and 0xff) + (buffer[i + 1].toInt() and 0xff shl 8)
            // Values of 32768 or more are negative samples, and 65535 - curval turns them into a
            // magnitude; e.g. bytes 0x00,0x80 give 32768, folded to 32767.
            if (curval >= 32768) {
                curval = 32768 * 2 - 1 - curval
            }
            if (curval > v) {
                v = curval
            }
            i += 2
        }
        // The peak, 0 to 32767, is shifted down to 0 to 255 and divided by 2.55. For example, a
        // peak of 16384 gives 128 / 2.55 ≈ 50.2, and 32767 gives 255 / 2.55 = 100.
        return ((v shr 7) / 2.55)
    }
    /**
     * length must be at most buffer.size, since each step reads buffer[i].
     */
    fun calculateVolume(buffer: ShortArray?, length: Int): Double{
        if(buffer==null){
            return 0.0
        }
        var v = 0
        // 取出样本中的最大幅值
        var i = 0
        while (i < length) {
            // Each sample is read as its unsigned 16-bit value, so curval stays within 0 to 65535
            // and the same fold and scale keep the result within 0 to 100.
            var curval: Int = buffer[i].toInt() and 0xffff
            if (curval >= 32768) {
                // Example: a sample of -1 reads as 65535, folds to 0 and adds nothing; -32768
                // reads as 32768 and folds to 32767, the loudest value.
                curval = 32768 * 2 - 1 - curval
            }
            if (curval > v) {
                v = curval
            }
            i += 1
        }
        return ((v shr 7) / 2.55)
    }
}
