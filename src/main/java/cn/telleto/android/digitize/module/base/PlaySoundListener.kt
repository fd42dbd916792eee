/*
 * Ties an optional audio icon's animation to player events. On a normal end only, it passes the
 * finished audio's name to an optional callback.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.asr.impl.AppAudioPlayListener

class PlaySoundListener(
    private val audioImageView: AudioImageView?,
    private val endCallback: ((String) -> Unit)?,
    private val audioName: String
) : AppAudioPlayListener {
    override fun onAudioStart() {
        audioImageView?.startAnim()
    }

    override fun onAudioPause() {
        audioImageView?.stopAnim()
    }

    override fun onAudioError() {
        audioImageView?.stopAnim()
    }

    override fun onAudioStop() {
        audioImageView?.stopAnim()
    }

    override fun onAudioEnd() {
        audioImageView?.stopAnim()
        // Error and stop do not call back, so a chain that advances through this callback halts
        // there.
        endCallback?.invoke(audioName)
    }
}
