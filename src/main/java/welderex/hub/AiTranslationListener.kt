/*
 * Callbacks for an AI translation run: start, progress with a code and text list, result, error,
 * stop, and audio playback.
 */
package welderex.hub

import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.widget.AppAudioPlayView

interface AiTranslationListener {
    fun onStart()
    fun onProgress(code: Int, data: ArrayList<String?>)
    fun onResult(info: AiTranslationInfo)
    fun onError(message: String)
    fun onStop()
    fun onPlayAudio(audioData:String,audioPlayView:AppAudioPlayView?)
}
