/*
 * Connects audio playback events to an optional AudioImageView. Start runs its animation, while
 * pause, stop, end and error all stop it. Only the end event also passes audioKey to the optional
 * end callback.
 */
package welderex.hub

import cn.telleto.android.digitize.widgets.AudioImageView

class AudioImageViewCallback(
    private val audioImageViewSource: AudioImageView?,
    private val audioImageViewEndCallback: ((String) -> Unit)?,
    private val audioKey: String) : AudioEventListener {

    override fun onAudioStart() {
        audioImageViewSource?.startAudioAnimation()
    }

    override fun onAudioPause() {
        audioImageViewSource?.stopAudioAnimation()
    }

    override fun onAudioStop() {
        audioImageViewSource?.stopAudioAnimation()
    }

    override fun onAudioEnd() {
        audioImageViewSource?.stopAudioAnimation()
        audioImageViewEndCallback?.invoke(audioKey)
    }

    override fun onAudioError() {
        audioImageViewSource?.stopAudioAnimation()
    }
}
