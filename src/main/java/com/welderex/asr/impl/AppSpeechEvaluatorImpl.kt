/*
 * Contract for speech evaluation against a sentence, with optional refText and wordPath; results
 * go to the listener passed to setListener.
 */
package com.welderex.asr.impl

import com.welderex.framework.base.AppBaseApplication

interface AppSpeechEvaluatorImpl {
    fun init(context: AppBaseApplication?);
    fun start2();
    fun evaluate(language: String, sentence: String, refText: String?, wordPath: String?);
    fun stop2();
    fun setListener(speechRecognizerListener: AppSpeechRecognizerListener?);
    fun release();
}
