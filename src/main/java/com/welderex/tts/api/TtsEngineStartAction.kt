/*
 * An invocable object that reads the lazy tag holder without forcing its value.
 */
package com.welderex.tts.api

object TtsEngineStartAction : () -> Unit {
    override fun invoke() {
        val TAG = WelderexAppTtsApi.tagLazy
    }
}
