/*
 * Runs one deferred action against an activity. With actionType 0 it asks the photo translation
 * screen to take a picture again. Any other value tries to start a voice recognition session on
 * the voice translation screen. The voice path acts only while the user is still pressing and no
 * session has begun. It then checks network and microphone permission, starts recognition and
 * records the session state on the activity. A start that throws is logged and ends the session.
 */
package com.welderex.lib.ocr

import android.Manifest
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.welderex_lib_ocr_recognition.R

/**
 * The activity must be a PhotoTranslationActivity when actionType is 0 and a
 * VoiceTranslationActivity otherwise, because the casts in run throw ClassCastException on a
 * mismatch.
 */
class ActivityTaskRunnable(val activity: AppBaseActivity, val actionType: Int) : Runnable {
    override fun run() {
        // 0 belongs to the photo translation screen, every other value starts voice input.
        when(actionType){
            0 ->{
                PhotoTranslationActivityOnImageAvailable.takePictureAgain(activity as PhotoTranslationActivity)
            }
            else ->{
                val voiceActivity = activity as VoiceTranslationActivity
                // If this runnable fires after the finger has lifted, or while a session is
                // already running, it does nothing.
                if (voiceActivity.touchPressing && !voiceActivity.voiceSessionStarted) {
                    val language = voiceActivity.viewModel.speechRecognizerLanguage.value.toString()
                    if (!voiceActivity.touchPressing) {
                        return
                    }
                    // Without a network the attempt is logged with its language and a toast is
                    // shown, and no session field changes.
                    if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.getInstance())) {
                        voiceActivity.logEvent("start_blocked_no_network", "lang=$language")
                        WelderexAppUiApi.showToast(R.string.no_network)
                        return
                    }
                    val permissionGranted = WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.RECORD_AUDIO)
                    // Without RECORD_AUDIO this run asks for the permission with request code 1001
                    // and VoiceInputPermissionCallback, then returns without starting recognition.
                    if (!permissionGranted) {
                        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                            voiceActivity,
                            Manifest.permission.RECORD_AUDIO,
                            1001,
                            VoiceInputPermissionCallback
                        )
                        return
                    }
                    // The session fields are set only after onSpeechRecognizerStart returns
                    // without throwing, so voiceSessionStarted stays false when the start call
                    // fails.
                    runCatching {
                        WelderexAppSpeechApi.onSpeechRecognizerStart(
                            voiceActivity,
                            language,
                            true,
                            voiceActivity.speechListener
                        )
                        voiceActivity.voiceSessionStarted = true
                        // The start time is wall-clock milliseconds, and lastErrorCode is cleared
                        // so an error from an earlier session does not carry over.
                        voiceActivity.recordStartTime = System.currentTimeMillis()
                        voiceActivity.lastErrorCode = null
                        // postValue hands the value to the main thread, so observers see it on a
                        // later main-loop pass rather than right away.
                        voiceActivity.viewModel.voiceInputing.postValue(true)
                        voiceActivity.logEvent("start_success", "lang=$language")
                    }.onFailure { e ->
                        voiceActivity.logException("startVoiceInput", "", e)
                        // Any exception thrown in the block above, including from the state
                        // updates, ends the session with the reason "start_exception".
                        voiceActivity.endVoiceSession("start_exception")
                    }
                }
            }
        }
    }
}
