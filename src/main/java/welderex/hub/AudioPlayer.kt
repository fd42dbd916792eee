/*
 * Declares a playback contract: starting, pausing and position queries, a listener hook, volume
 * control, and error and info callbacks.
 */
package welderex.hub

import android.annotation.TargetApi

interface AudioPlayer {
    fun start()
    fun pause2()
    fun getCurrentPosition2(): Int
    val isPlaying: Boolean
    val duration: Int
    fun setPlaybackListener(listener: AudioEventListener?)
    @TargetApi(23)
    fun setVolume(volume: Float)
    fun onError(what: Int, extra: String?)
    fun onInfo(what: Int, extra: String?)
}
