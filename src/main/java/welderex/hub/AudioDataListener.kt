/*
 * Callback contract for an audio source: start and stop events, typed data chunks, and playback
 * rate changes.
 */
package welderex.hub

import android.annotation.TargetApi

interface AudioDataListener {
    fun onStart()

    fun onStop()

    fun onData(type: Int, data: ByteArray?, length: Int)

    @TargetApi(23)
    fun setPlaybackRate(rate: Float)
}
