/*
 * Contract for a speech recognizer; init reports success as a Boolean, and each startListening
 * call takes its own listener.
 */
package com.welderex.asr.impl

import com.welderex.framework.base.AppBaseApplication

interface AppSpeechRecognizerImpl {
    fun init(context: AppBaseApplication): Boolean;

    fun cancel();

    fun startListening(language: String, partialResult: Boolean, appSpeechRecognizerListener: AppSpeechRecognizerListener?);

    fun stopListening();

    fun destroy();
}
