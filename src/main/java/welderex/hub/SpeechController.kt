/*
 * Declares a speech recognition controller: init and release bracket its use, and
 * startRecognition, stopRecognition and cancel control a session. setCallback sets the receiver of
 * results.
 */
package welderex.hub

import com.welderex.framework.base.AppBaseApplication

interface SpeechController {
    // 初始化/释放
    fun init(application: AppBaseApplication)

    fun release()

    fun startRecognition(language: String, mode: String, prop: String?, request: String?)

    fun stopRecognition()

    fun cancel()

    // 回调接口
    fun setCallback(callback: SpeechRecognitionCallback?)
}
