/*
 * Checks microphone permission in the interface's activity with request code 1002, and hands
 * PermissionGrantedEvaluator the word and callback to run once it is granted.
 */
package cn.telleto.android.digitize.repo.web.js

import android.Manifest
import com.welderex.framework.api.WelderexAppPermissionApi

/**
 * Requests microphone permission before speech evaluation.
 */
class RecordAudioPermissionRequester(
    private val jsInterface: WordPageJsInterface,
    private val word: String,
    private val successCallback: String
) {

    fun request() {
        // A null context returns here, before any check.
        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
            jsInterface.context ?: return,
            Manifest.permission.RECORD_AUDIO,
            1002,
            PermissionGrantedEvaluator(jsInterface, word, successCallback)
        )
    }
}
