/*
 * Callback contract for a speech recognizer, covering recording start and end, error codes,
 * partial and final text with optional confidence, and volume changes as a Double.
 */
package welderex.hub

interface SpeechRecognitionCallback {

    /*
        录音开始
     */
    fun onBeginningOfSpeech()

    /*
        录音结束
     */
    fun onEndOfSpeech()

    /*
        语音识别错误回调
     */
    fun onError(code: Int)

    /*
        中间结果的回调
     */
    fun onSpeechPartialResults(results: String?, confidence: Int?)

    /*
        最终结果的回调
     */
    fun onSpeechRecognizerResult(results: String?, confidence: Int?)

    /*
        录音音量变化回调
     */
    fun onSpeechVolumeChanged(db: Double)

}
