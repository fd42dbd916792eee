/*
 * Recognizer callbacks: volume as a Double, errors as an Int code, and nullable result texts with
 * a nullable transType.
 */
package com.welderex.asr.impl

interface AppSpeechRecognizerListener {
    fun onSpeechVolumeChanged(volume: Double);
    fun onError(what: Int);
    fun onSpeechPartialResults(partialText: String?, transType: Int?);
    fun onSpeechRecognizerResult(resultText: String?, transType: Int?);
    fun onBeginningOfSpeech();
    fun onEndOfSpeech();
}
