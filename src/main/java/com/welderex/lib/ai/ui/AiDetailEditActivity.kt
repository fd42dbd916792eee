/*
 * Hosts the AI reading screen in Compose and connects its callbacks to platform services: a
 * hold-to-talk voice panel that drives speech recognition, an OCR dialog, clipboard copy, grammar
 * analysis, history-deletion dialogs and TTS playback. Recognized speech and OCR text both reach
 * aiViewModel through appendTextContent. OCR replaces the existing content, while speech appends
 * to it. voiceFragment and ocrFragment are cached in fields; voiceFragment is cleared when a press
 * ends, and ocrFragment is kept for reuse. recorderListener feeds volume levels into the voice
 * panel's visualizer, and the pause and resume overrides stop audio and reload graded words.
 */
package com.welderex.lib.ai.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppSpeechRecognizerListener
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.system.AppDialogApi
import com.welderex.lib.ai.api.AppNavHelper
import com.welderex.lib.ai.base.BaseComposeActivity
import com.welderex.lib.ai.components.AiReadingApp
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.vm.AIHomeViewModel
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.lib.ocr.bean.TranslationRequestType
import com.welderex.lib.ocr.vm.VoiceTranslationViewModel
import com.welderex.widget.AppAudioPlayView
import kotlin.random.Random

class AiDetailEditActivity : BaseComposeActivity() {
    val aiViewModel by viewModels<AIHomeViewModel>()
    private val voiceViewModel by viewModels<VoiceTranslationViewModel>()

    @Composable
    override fun composeContent() {
        // navRoute may be null. destinationCheck turns it into the initial screen state, and the
        // same raw value is checked again at the end to decide whether OCR opens automatically.
        val navRoute = intent.getStringExtra("extra_auto_page")
        val registerJumpType = AppNavHelper.destinationCheck(navRoute)
        AiReadingApp(
            viewModel = aiViewModel,
            initState = registerJumpType,
            voiceInputListener = { isDown, event ->
                if (isDown) {
                    // While the panel is visible or attached, every pressed event goes only to the
                    // fragment, so it can track the held gesture. No new panel is opened.
                    if (voiceFragment?.isVisible == true || voiceFragment?.isAdded == true) {
                        event?.let { voiceFragment?.forwardTouchEvent(it) }
                        return@AiReadingApp
                    }

                    // Only a real ACTION_DOWN opens the panel. Move events that arrive before the
                    // fragment attaches are ignored.
                    if (event?.action != MotionEvent.ACTION_DOWN) return@AiReadingApp
                    // 防抖：已经添加了就不再重复添加
                    if (voiceFragment?.isAdded == true) return@AiReadingApp

                    // Any exception from creating or showing the panel is swallowed, so the press
                    // simply does nothing.
                    runCatching {
                        if (voiceFragment == null) {
                            // A new fragment is built only when the field is null. The release
                            // branch below clears it, so each new press normally gets a fresh
                            // instance.
                            voiceFragment = VoiceTouchingInputFragment("en_us")
                                .apply {
                                    speechCallback = object :
                                        VoiceTouchingInputFragment.OnVoiceAnalyzeCallback {
                                        // Network is checked first, then RECORD_AUDIO. If
                                        // permission is missing, the request is made with an empty
                                        // callback and the method returns, so recognition does not
                                        // start until the panel reports text again.
                                        override fun onVoiceAnalyzed(text: String) {
                                            // 检测网络状态
                                            if (!WelderexAppRequestApi.isNetworkAvailable(
                                                    AppBaseApplication.getInstance()
                                                )
                                            ) {
                                                WelderexAppUiApi.showToast(
                                                    R.string.no_network
                                                )
                                                return
                                            }

                                            if (!WelderexAppPermissionApi.isPermissionGranted(
                                                    Manifest.permission.RECORD_AUDIO
                                                )
                                            ) {
                                                WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                                                    this@AiDetailEditActivity,
                                                    Manifest.permission.RECORD_AUDIO,
                                                    1001,
                                                    { }
                                                )
                                                return
                                            }

                                            // Starts recognition with the fragment's text and
                                            // recorderListener. That listener then receives volume
                                            // updates and the final result.
                                            WelderexAppSpeechApi.onSpeechRecognizerStart(
                                                this@AiDetailEditActivity,
                                                text,
                                                true,
                                                recorderListener
                                            )
                                        }
                                    }
                                }
                        }
                        voiceFragment?.show(supportFragmentManager, "FullScreenFragment")
                    }
                    // Returning here skips the release code below, so the panel stays open for as
                    // long as pressed events keep arriving.
                    return@AiReadingApp
                } else {
                    // On release, the last event is forwarded first. The panel is then dismissed,
                    // the field is nulled and the recognizer is ended.
                    event?.let { voiceFragment?.forwardTouchEvent(it) }
                }

                voiceFragment?.dismiss()
                voiceFragment = null
                WelderexAppSpeechApi.onSpeechRecognizerEnd()
            },
            object : AiTranslationMenuInterface {
                override fun onClose() {
                    // Reopens the OCR dialog, reusing the cached ocrFragment if one exists.
                    showOcrRecognitionFragment()
                }

                override fun onSourceChanged(text: String) {
                    // The whole copy runs in runCatching. If the clipboard service is missing,
                    // only the toast appears; if any step throws, nothing is shown.
                    runCatching {
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        val clip = ClipData.newPlainText("label", text)
                        clipboard?.setPrimaryClip(clip)
                        Toast.makeText(this@AiDetailEditActivity, "文本已复制到剪贴板", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onSentencesLoaded(currentIndex: Int, sentenceList: ArrayList<String>) {
                    val listener = WelderexOcrPpModule.translationListener
                    // The auth check runs only when a translationListener is registered. With none
                    // registered, grammar analysis opens without any check.
                    if (listener != null) {
                        val check: Boolean =
                            listener.onUserAuthCheck(
                                this@AiDetailEditActivity,
                                TranslationRequestType.GRAMMATICAL_ANALYSIS
                            )
                        if (!check) return
                    }

                    val intent = Intent(this@AiDetailEditActivity, GrammaticalAnalysisActivity::class.java)
                    intent.putExtra("extra_sentence_list_index", currentIndex)
                    intent.putExtra("extra_sentence_list", sentenceList)
                    // The full translation text is attached only when translateResult holds a
                    // value. The text itself is read from currentTranslationResultText, not from
                    // that value.
                    aiViewModel.translateResult.value?.let {
                        val resultText = aiViewModel.currentTranslationResultText
                        intent.putExtra("extra_key_word_translate_all", resultText)
                    }

                    startActivity(intent)
                }

                override fun showTranslation(translationInfo: AiTranslationInfo) {
                    // Asks before deleting the single history entry for translationInfo. Deletion
                    // and dismissal happen only in the confirm callback.
                    AppDialogApi.showSimpleDialog(
                        this@AiDetailEditActivity,
                        getString(R.string.clear_all_history),
                        getString(R.string.is_clear_one_history),
                        getString(R.string.dialog_sure),
                        {
                            aiViewModel.deleteChatHistory(translationInfo)
                            it?.dismiss()
                        },
                        getString(R.string.dialog_cancle)
                    )
                }

                override fun onRetry() {
                    // Same dialog pattern as above, but confirming clears all chat history.
                    AppDialogApi.showSimpleDialog(
                        this@AiDetailEditActivity,
                        getString(R.string.clear_all_history),
                        getString(R.string.is_clear_all_history),
                        getString(R.string.dialog_sure),
                        {
                            aiViewModel.clearChatHistory()
                            it?.dismiss()
                        },
                        getString(R.string.dialog_cancle)
                    )
                }

                override fun playAudio(
                    text: String,
                    appAudioPlayView: AppAudioPlayView
                ) {
                    // Playback requires login. Otherwise the sign-on screen opens, and this
                    // request is not replayed afterwards.
                    val isLogin = WelderexAppAccountApi.isLogin()
                    if (isLogin) {
                        voiceViewModel.requestTTsAudio(this@AiDetailEditActivity, appAudioPlayView, text)
                    } else {
                        startActivity(Intent(this@AiDetailEditActivity, WelderexSignOnActivity::class.java))
                    }
                }
            }
        )

        // Only the "camera" route opens OCR when this content is first composed.
        when (navRoute) {
            "camera" -> {
                // LaunchedEffect(Unit) runs once when this content enters composition. The tag
                // lookup prevents a second OCR dialog if one with that tag is already in the
                // fragment manager.
                LaunchedEffect(Unit) {
                    if (supportFragmentManager.findFragmentByTag("OcrTextRecognitionDialogFragment") == null) {
                        showOcrRecognitionFragment()
                    }
                }
            }

            else -> {}
        }
    }

    override fun initData3() {
        // Loads the tutorial state into aiViewModel when the base class calls initData3.
        aiViewModel.initTutorial()
    }

    /**
     * Never reset to null, so every later showOcrRecognitionFragment call reuses the same dialog
     * instance and its callback.
     */
    private var ocrFragment: OcrTextRecognitionDialogFragment? = null

    companion object {
    }

    /**
     * The callback filters the recognized string, replaces the editor content with it and returns
     * true. Any exception from building or showing the dialog is swallowed.
     */
    private fun showOcrRecognitionFragment() {
        runCatching {
            if (ocrFragment == null) {
                ocrFragment = OcrTextRecognitionDialogFragment().apply {
                    resultCallback = {
                        aiViewModel.filterString(it.getStringValue()).also { value ->
                            aiViewModel.appendTextContent(
                                text = value,
                                replace = true
                            )
                        }
                        true
                    }
                }
            }
            // Uses the same tag that the camera-route check in composeContent looks up.
            ocrFragment?.show(supportFragmentManager, "OcrTextRecognitionDialogFragment")
        }
    }

    private var voiceFragment: VoiceTouchingInputFragment? = null
    /**
     * Only volume changes and final results are handled. Beginning, end, error and partial-result
     * callbacks do nothing.
     */
    private val recorderListener = object : AppSpeechRecognizerListener {
        override fun onBeginningOfSpeech() {
        }

        override fun onSpeechVolumeChanged(v: Double) {
            // 生成随机振幅数组，范围0~1
            val count = 30
            val amps = FloatArray(count)
            amps.fill(0f)
            // Volume from 10 to 110 maps linearly onto 0 to 1. For example, v=60 gives 0.5, v=5
            // gives -0.05 and is clamped to 0, and v=120 gives 1.1 and is clamped to 1.
            val value = (v.toFloat() - 10f) / 100F
            val newV = value.coerceIn(0f, 1f)

            // 左边10个，中间10个，右边10个
            for (i in 0 until 10) {
                // The outer ten bars on each side sit 0.1 to 0.2 below newV, clamped to between 0
                // and newV. With newV=0.5, they fall between 0.3 and 0.4.
                val fl = newV - (Random.nextFloat() * 0.1f) - 0.1f
                amps[i] = fl.coerceIn(0f, newV)
            }
            for (i in 10 until 20) {
                // The middle ten bars vary by up to 0.1 either side of newV, clamped to between 0
                // and 1. With newV=0.5, they fall between 0.4 and 0.6, so the centre peaks above
                // the edges.
                amps[i] = (newV + Random.nextFloat() * 0.2f - 0.1f).coerceIn(0f, 1f)
            }
            for (i in 20 until 30) {
                val fl = newV - (Random.nextFloat() * 0.1f) - 0.1f
                amps[i] = fl.coerceIn(0f, newV)
            }
            // Each call replaces the whole levels array and redraws. runCatching covers the case
            // where the panel or its view is no longer available.
            runCatching {
                voiceFragment?.visualizerView?.apply {
                    levels = amps
                    invalidate()
                }
            }
        }

        override fun onEndOfSpeech() {
        }

        override fun onError(errorCode: Int) {
        }

        override fun onSpeechRecognizerResult(
            resultString: String?,
            resultCode: Int?
        ) {
            // A null result is ignored. Unlike OCR, recognized speech is appended to the existing
            // content rather than replacing it.
            resultString?.let { value ->
                aiViewModel.appendTextContent(value)
            }
        }

        override fun onSpeechPartialResults(
            resultString: String?,
            resultCode: Int?
        ) {
        }

    }

    override fun onPause() {
        // Stops list audio playback before the superclass pause runs.
        aiViewModel.stopAudioListPlay()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads graded words after super.onResume, so the result is refreshed each time the
        // screen returns to the foreground.
        aiViewModel.reloadGradedWordsResultAfterResume()
    }

    override fun initViews() {
    }
}
