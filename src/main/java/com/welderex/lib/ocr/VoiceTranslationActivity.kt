/*
 * Runs a push-to-talk voice translation screen: a press resets the session state and schedules the
 * recognizer start 300 ms later on the main handler, and the speech callbacks then feed partial
 * text, volume bars and final results back into the UI and the view model. Session fields such as
 * touchPressing, voiceSessionStarted, resultDispatched, sessionId and the timestamps are shared by
 * startVoiceInput, voiceStartTask, speechListener and endVoiceSession, so startVoiceInput has to
 * reset them before voiceStartTask runs. The longest recognition result is handed to
 * submitRecognizedText once per session unless that hand-off throws, and the text reaches the view
 * model only after the translation listener's auth check passes. Translation messages come back
 * through the TranslationRequestCallback methods and are merged into the chat adapter. Both
 * logEvent and logException build their text with describeSession, so each entry carries the same
 * snapshot of the session.
 */
package com.welderex.lib.ocr

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import cn.welderex.lib.welderex_lib_common_base.repo.UserRoleRepository
import cn.welderex.lib.welderex_lib_common_base.repo.resolveUserLabelCode
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppSpeechRecognizerListener
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.lib.ai.constants.OcrStatisticLabelConstant
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTranslationHomeBinding
import com.welderex.lib.ocr.adapter.TranslationChatAdapter
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.lib.ocr.bean.TranslationRequestType
import com.welderex.lib.ocr.callback.TranslationRequestCallback
import com.welderex.lib.ocr.vm.VoiceTranslationViewModel
import com.welderex.lib.ocr.widget.VisualizerView
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ToolbarClickListener
import welderex.callback.TouchDispatchListener
import welderex.callback.VoiceTouchListener
import welderex.callback.VoiceTranslationClickListener
import welderex.callback.VoiceTranslationObserver
import welderex.callback.VoiceTranslationScroller
import welderex.hub.SwitchClickListener
import kotlinx.coroutines.launch
import kotlin.random.Random

class VoiceTranslationActivity : AppBaseActivity(), TranslationRequestCallback {
    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    internal lateinit var mDataBinding: ActivityTranslationHomeBinding
    /**
     * Used only to schedule and cancel voiceStartTask, so both the delayed start and its
     * cancellation run on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by startVoiceInput and cleared by endVoiceSession; voiceStartTask checks it, so a
     * session that ends within the 300 ms delay never starts the recognizer.
     */
    private var touchPressing = false
    /**
     * Becomes true only after the recognizer start returns without error; stopVoiceInputSafely and
     * onSpeechVolumeChanged both do nothing while it is false.
     */
    private var voiceSessionStarted = false
    /**
     * Allows at most one final result per session; startVoiceInput clears it, and so does each
     * failed dispatch, so that a later result can try again.
     */
    private var resultDispatched = false
    /**
     * Stays empty until the first press, and describeSession logs it as none until then.
     */
    private var sessionId: String = ""
    private var pressStartTime = 0L
    /**
     * Stays 0 until voiceStartTask actually starts recording, so a session that never started logs
     * recordDurationMs=-1.
     */
    private var recordStartTime = 0L
    /**
     * Kept only for logging; each new press clears it.
     */
    private var lastErrorCode: Int? = null
    /**
     * Filled in asynchronously from onCreate; while it is still null, startVoiceInput adds no
     * statistic label.
     */
    private var userLabel: String? = null
    val viewModel: VoiceTranslationViewModel by viewModels()
    internal lateinit var visualizerView: VisualizerView
    /**
     * Created on first use in initViews; voice clicks request TTS playback of the item text, and
     * item clicks forward the text only when the listener's ANALYSIS auth check passes.
     */
    val translateAdapter: TranslationChatAdapter by lazy {
        TranslationChatAdapter(this).apply {
            onVoiceClickListener = { text, iv ->
                viewModel.requestTTsAudio(this@VoiceTranslationActivity, iv, text)
            }
            onItemClickListener = { text ->
                //Temp: 检查是否有权限操作，以及是否弹窗
                WelderexOcrPpModule.translationListener?.let {
                    if (it.onUserAuthCheck(this@VoiceTranslationActivity, TranslationRequestType.ANALYSIS)) {
                        //有权限
                        WelderexOcrPpModule.translationListener?.onTextTranslateClick(text)
                    }
                }
            }
        }
    }
    internal val cameraGuidePref = OcrSharedPreferenceApi("00003", false)
    /**
     * Delegated to cameraGuidePref, so reads and writes go to the stored preference; it is false
     * until onPause sets it to true, which turns the camera guide into a one-time hint.
     */
    internal var cameraBtnGuide: Boolean by cameraGuidePref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mDataBinding =
            ActivityTranslationHomeBinding.inflate(layoutInflater)
        this.mDataBinding.lifecycleOwner = this
        setContentView(this.mDataBinding.root)
        viewModel.chatInfos.observe(this, VoiceTranslationObserver(this, 2))
        viewModel.voiceInputing.observe(this, VoiceTranslationObserver(this, 3))
        viewModel.speechRecognizerLanguage.observe(this, VoiceTranslationObserver(this, 0))
        viewModel.homeMode.observe(this, VoiceTranslationObserver(this, 1))
        // Runs on the view model's scope, so a press can come before this finishes;
        // startVoiceInput then skips the role label.
        viewModel.viewModelScope.launch {
            userLabel = UserRoleRepository.currentRoleInfo()?.let { resolveUserLabelCode(it) }
        }
        // Has to be assigned before any volume callback arrives, because updateVisualizer writes
        // to this lateinit field.
        visualizerView = getDataBinding().visualizerInput
        // initViews attaches the adapter before initData3 loads the history into it.
        initViews()
        initData3()
    }

    override fun initViews() {
        val binding = getDataBinding()
        binding.rvTranslation.adapter = translateAdapter
        binding.btnTranslateCn.setOnTouchListener(VoiceTouchListener(this, binding, 2))
        binding.btnTranslateEn.setOnTouchListener(TouchDispatchListener(this, 3))
        binding.ivTranslateCamera.setOnClickListener(VoiceTranslationClickListener(this, 0))
        binding.ivBack.setOnClickListener(VoiceTranslationClickListener(this, 1))
        binding.ivToolbarClear.setOnClickListener(SwitchClickListener(this, 8))
        binding.cvInputContent.setOnClickListener(ToolbarClickListener(4))
        // 检查首次使用标记
        val isFirstUse = !cameraBtnGuide
        val homeMode = intent.getBooleanExtra("extra_home_mode", false)
        if (isFirstUse && homeMode) {
            return
        }
        binding.ivCameraGuide.visibility = View.GONE
    }

    override fun getLayoutId(): Int = 0
    override fun initData3() {
        val homeMode = intent.getBooleanExtra("extra_home_mode", false)
        // The same extra_home_mode flag that controls the guide also decides which chat history
        // gets loaded.
        viewModel.loadChatHistories(homeMode)
    }

    override fun onRequest(translationResult: TranslationChatContentInfo) {
        // Request and result updates both go through addOrUpdateMessage, which keeps one entry per
        // message; the scroll goes through runOnUiThread, which runs it at once on the UI thread
        // and posts it from any other thread.
        translateAdapter.addOrUpdateMessage(translationResult)
        runOnUiThread(VoiceTranslationScroller(this, 1))
    }

    override fun onResult(translationResult: TranslationChatContentInfo) {
        translateAdapter.addOrUpdateMessage(translationResult)
        runOnUiThread(VoiceTranslationScroller(this, 1))
    }

    override fun onStatus(index: Int) {

    }

    override fun onPause() {
        // Stops TTS playback and stops recognition only if a session really started, then resets
        // the session; hiding the guide and setting cameraBtnGuide keeps the guide from showing
        // again.
        viewModel.stopAudioListPlay()
        stopVoiceInputSafely("onPause")
        endVoiceSession("onPause")
        mDataBinding.ivCameraGuide.visibility = View.GONE
        cameraBtnGuide = true
        super.onPause()
    }

    fun getDataBinding() = mDataBinding

    /**
     * Every callback catches Throwable, so a UI or view-model failure is logged along with the
     * session snapshot instead of reaching the speech SDK.
     */
    private val speechListener = object : AppSpeechRecognizerListener {
        override fun onBeginningOfSpeech() {
            try {
                getDataBinding().tvVoicePartial.text = ""
                // Clearing the list when speech begins means only segments from this utterance
                // compete in onSpeechRecognizerResult.
                viewModel.voiceInputResultList.clear()
            } catch (e: Throwable) {
                logException("onBeginningOfSpeech", throwable = e)
            }
        }

        override fun onEndOfSpeech() {
            try {
                getDataBinding().tvVoicePartial.text = ""
                // Passing this reason makes endVoiceSession count the session as finished when it
                // logs.
                endVoiceSession("callback_end_of_speech")
            } catch (e: Throwable) {
                logException("onEndOfSpeech", throwable = e)
            }
        }

        override fun onError(errorCode: Int) {
            try {
                // Stored before logging, so this log line and the later ones include it.
                lastErrorCode = errorCode
                logEvent(
                    "callback_error",
                    "errorCode=$errorCode,errorMsg=${WelderexAppSpeechApi.getSpeechErrorMessage(errorCode)}"
                )
                endVoiceSession("callback_error")
            } catch (e: Throwable) {
                logException("onError", throwable = e)
            }
        }

        override fun onSpeechPartialResults(asrString: String?, eError: Int?) {
            try {
                asrString?.let {
                    getDataBinding().tvVoicePartial.text = it
                }
            } catch (e: Throwable) {
                logException("onSpeechPartialResults", throwable = e)
            }
        }

        override fun onSpeechRecognizerResult(asrString: String?, eError: Int?) {
            try {
                // Each non-null result is added first, and then the longest entry so far is
                // chosen; for example, hel followed by hello gives hello, and on a tie the earlier
                // entry is kept because reduce replaces it only when the next one is strictly
                // longer.
                asrString?.let { viewModel.voiceInputResultList.add(it) }
                val resultList = viewModel.voiceInputResultList
                if (resultList.isNotEmpty()) {
                    // 取最长的识别结果
                    val result = resultList.reduce { l, next -> if (l.length < next.length) next else l }
                    // Line breaks are flattened and the text is cut at 16 characters, so a
                    // 20-character result logs its first 16 followed by an ellipsis.
                    val preview = if (result.isNotEmpty()) {
                        result.replace("\n", " ").replace("\r", " ").let { text ->
                            if (text.length > 16) text.take(16) + "..." else text
                        }
                    } else {
                        "empty"
                    }
                    val details = "resultLength=${result.length},resultPreview=$preview"
                    if (resultDispatched) {
                        // With shouldLog=false, logEvent returns at once, so later results in a
                        // dispatched session are dropped without any log entry.
                        logEvent("callback_result_duplicate", details, shouldLog = false)
                    } else {
                        // Set before submitting so that later callbacks count as duplicates; if
                        // the dispatch throws, the catch below clears it so the next result can
                        // try again.
                        resultDispatched = true
                        val metrics = "$details"
                        logEvent("callback_result_final", metrics, useULog = true)
                        submitRecognizedText(result)
                    }
                }
            } catch (e: Throwable) {
                resultDispatched = false
                logException("onSpeechRecognizerResult", throwable = e)
            }
        }

        override fun onSpeechVolumeChanged(dbLevel: Double) {
            try {
                // Volume reports that arrive before the start succeeds, or after the session ends,
                // are ignored.
                if (!voiceSessionStarted) return
                updateVisualizer(dbLevel.toFloat())
            } catch (e: Throwable) {
                logException("onSpeechVolumeChanged", throwable = e)
            }
        }
    }

    /**
     * Builds 30 bars in three bands of ten: the outer bands stay at or below the base level, and
     * the middle band can rise up to 0.1 above it, with random jitter each call.
     */
    fun updateVisualizer(dbLevel: Float) {
        val newLevels = FloatArray(30) { 0f }
        // 将分贝值映射到 0-1，保留一个基础值，再叠加随机波动模拟音频跳动。
        val baseLevel = ((dbLevel - 10) / 100f).coerceIn(0f, 1f)
        for (i in 0 until 10) {
            val variation = Random.nextFloat() * 0.1f
            newLevels[i] = (baseLevel - variation - 0.1f).coerceIn(0f, baseLevel)
        }
        for (i in 10 until 20) {
            val variation = Random.nextFloat() * 0.2f
            newLevels[i] = (baseLevel + variation - 0.1f).coerceIn(0f, 1f)
        }
        for (i in 20 until 30) {
            val variation = Random.nextFloat() * 0.1f
            newLevels[i] = (baseLevel - variation - 0.1f).coerceIn(0f, baseLevel)
        }
        visualizerView.levels = newLevels
        // Setting levels and then calling invalidate schedules a redraw with the new bars.
        visualizerView.invalidate()
    }

    /**
     * Resets every per-session field, highlights the chosen language's button and schedules
     * voiceStartTask 300 ms later; if endVoiceSession runs first, it cancels that task.
     */
    fun startVoiceInput(language: String, statisticLabel: String, event: String) {
        userLabel?.let { rl ->
            AppStatisticBuilder.getInstance()
                .addLabel2(OcrStatisticLabelConstant.buildStatisticLabel(statisticLabel, rl))
        }
        // nextInt(1000, 9999) yields a suffix from 1000 to 9998, which is appended to the current
        // millis.
        sessionId = "${System.currentTimeMillis()}_${Random.nextInt(1000, 9999)}"
        pressStartTime = System.currentTimeMillis()
        recordStartTime = 0L
        lastErrorCode = null
        resultDispatched = false
        touchPressing = true
        voiceSessionStarted = false
        viewModel.voiceInputResultList.clear()
        // voiceStartTask reads the language back from this LiveData rather than from the
        // parameter.
        viewModel.speechRecognizerLanguage.postValue(language)

        // zh_cn dims the Chinese button and gives it the pressing label; any other value does the
        // same to the English button.
        getDataBinding().btnTranslateCn.alpha = if (language == "zh_cn") 0.5f else 1f
        getDataBinding().btnTranslateEn.alpha = if (language == "zh_cn") 1f else 0.5f
        getDataBinding().btnTranslateCn.text =
            if (language == "zh_cn") getString(R.string.long_touching_cn) else getString(
                R.string.translation_button_cn
            )
        getDataBinding().btnTranslateEn.text =
            if (language == "zh_cn") getString(R.string.translation_button_en) else getString(
                R.string.long_touching_en
            )
        logEvent(event, "statisticLabel=$statisticLabel", useULog = true)
        // Removing the pending task first keeps at most one start queued when presses repeat.
        mainHandler.removeCallbacks(voiceStartTask)
        mainHandler.postDelayed(voiceStartTask, 300)
    }

    fun logException(stage: String, detail: String = "", throwable: Throwable) {
        val details = if (detail.isEmpty()) "stage=$stage" else "stage=$stage,$detail"
        WelderexLogApi.exception(getLogTag(), throwable, describeSession(details))
    }

    /**
     * Can run several times in one session, for example from onEndOfSpeech and then onPause; it
     * cancels a pending start and resets the flags and buttons, but the recognizer itself is
     * stopped only by stopVoiceInputSafely.
     */
    fun endVoiceSession(reason: String) {
        mainHandler.removeCallbacks(voiceStartTask)
        touchPressing = false
        voiceSessionStarted = false
        // 统一重置语音点击态，避免按钮长期残留选中状态。
        viewModel.voiceInputing.postValue(false)
        try {
            getDataBinding().tvVoicePartial.text = ""
            getDataBinding().btnTranslateCn.alpha = 1f
            getDataBinding().btnTranslateEn.alpha = 1f
            getDataBinding().btnTranslateCn.text = getString(R.string.translation_button_cn)
            getDataBinding().btnTranslateEn.text = getString(R.string.translation_button_en)
        } catch (e: Throwable) {
            logException("resetVoiceSessionState", "reason=$reason", throwable = e)
        }
        // Only these terminal reasons, or a result already dispatched, produce a session_finish
        // entry; for example, onPause before any result logs nothing.
        val finished = reason == "callback_error" ||
                reason == "start_exception" ||
                reason == "callback_end_of_speech" ||
                resultDispatched
        logEvent("session_finish", "reason=$reason", shouldLog = finished)
    }

    fun stopVoiceInputSafely(reason: String) {
        // Does nothing unless the recognizer actually started, and a failure while ending it is
        // logged rather than rethrown.
        if (!voiceSessionStarted) {
            return
        }
        try {
            WelderexAppSpeechApi.onSpeechRecognizerEnd()
        } catch (e: Throwable) {
            logException("stopVoiceInputSafely", "reason=$reason", throwable = e)
        }
    }

    fun describeSession(extra: String): String {
        val now = System.currentTimeMillis()
        // A duration of -1 means that start time was never recorded; a press at 1000 and a
        // recording start at 1300, logged at 1500, give pressDurationMs=500 and
        // recordDurationMs=200.
        val pressDuration = if (pressStartTime > 0) now - pressStartTime else -1L
        val recordDuration = if (recordStartTime > 0) now - recordStartTime else -1L
        val lang = viewModel.speechRecognizerLanguage.value.orEmpty()
        // 一条日志内串联 session、语言、时长、错误码和识别结果数量，避免多次查日志。
        return buildString {
            append("sessionId=").append(sessionId.ifEmpty { "none" })
            append(",lang=").append(lang)
            append(",isTouchPressing=").append(touchPressing)
            append(",isVoiceSessionStarted=").append(voiceSessionStarted)
            append(",pressDurationMs=").append(pressDuration)
            append(",recordDurationMs=").append(recordDuration)
            append(",lastAsrErrorCode=").append(lastErrorCode ?: "none")
            append(",hasResultDispatched=").append(resultDispatched)
            append(",resultCount=").append(viewModel.voiceInputResultList.size)
            if (extra.isNotEmpty()) {
                append(",").append(extra)
            }
        }
    }

    private val voiceStartTask = Runnable {
        // Does nothing once the press has ended, so a release within the delay never opens the
        // recognizer.
        if (!touchPressing) {
            return@Runnable
        }
        try {
            logEvent("start_asr", "lang=${viewModel.speechRecognizerLanguage.value.orEmpty()}", useULog = true)
            WelderexAppSpeechApi.onSpeechRecognizerStart(this@VoiceTranslationActivity, viewModel.speechRecognizerLanguage.value.orEmpty(), listener = speechListener)
            // The time and the flags are set only after the start call returns, so a throwing
            // start leaves voiceSessionStarted false and ends the session with start_exception.
            recordStartTime = System.currentTimeMillis()
            voiceSessionStarted = true
            viewModel.voiceInputing.postValue(true)
            logEvent("start_asr_ok", "recordStart=$recordStartTime", useULog = true)
        } catch (e: Throwable) {
            logException("start_asr", throwable = e)
            endVoiceSession("start_exception")
        }
    }

    fun logEvent(
        event: String,
        detail: String = "",
        useULog: Boolean = false,
        shouldLog: Boolean = true
    ) {
        // Returns before any string is built; useULog sends the message to uLog instead of nLog.
        if (!shouldLog) return
        val header = "[voiceTranslation][asr][event=$event] "
        val body = describeSession(detail)
        val message = header + body
        if (useULog) {
            WelderexLogApi.uLog(message)
        } else {
            WelderexLogApi.nLog(message)
        }
    }

    fun submitRecognizedText(text: String) {
        // Empty text is dropped; text is also dropped when no translationListener is registered or
        // the VOICE auth check fails, and resultDispatched stays true in both cases.
        if (text.isEmpty()) {
            return
        }
        try {
            val translationResult = text
            //Temp: 检查是否有权限操作，以及是否弹窗
            WelderexOcrPpModule.translationListener?.let {
                if (it.onUserAuthCheck(this, TranslationRequestType.VOICE)) {
                    //有权限
                    viewModel.createUserMessage(this, translationResult, this@VoiceTranslationActivity)
                }
            }
        } catch (err: Throwable) {
            // Clearing the flag lets a later recognition result in the same session try again
            // after this failure.
            resultDispatched = false
            logException("getAsrResult", throwable = err)
        }
    }


    companion object {
    }
}
