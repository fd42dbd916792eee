/*
 * Drives an animated sound span from audio player events: only playback start starts its
 * animation, while pause, error, stop and end each stop it.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.widgets.AnimatedSoundImageSpan
import com.welderex.asr.impl.AppAudioPlayListener

class AnimatedSpanListener(
    private val animatedSpan: AnimatedSoundImageSpan, name: String,
) : AppAudioPlayListener {

    override fun onAudioStart() {
        animatedSpan.startAnim()
    }

    override fun onAudioPause() {
        animatedSpan.stopAnim()
    }

    override fun onAudioError() {
        animatedSpan.stopAnim()
    }

    override fun onAudioStop() {
        animatedSpan.stopAnim()
    }

    override fun onAudioEnd() {
        animatedSpan.stopAnim()
    }
}
