/*
 * Forwards an AudioTrack's marker-reached event to the player's audio callback as end of audio,
 * logging it first.
 */
package welderex.hub

import android.media.AudioTrack
import com.welderex.log.api.WelderexLogApi

class AudioTrackPositionListener(@JvmField val player: AudioTrackPlayer) : AudioTrack.OnPlaybackPositionUpdateListener{
    override fun onMarkerReached(track: AudioTrack?) {
        WelderexLogApi.debug(
            "DaoAppAudioTrackPlayer",
            "onMarkerReached() onAudioEnd()"
        )
        // If the player has no callback set, the event is dropped.
        player.audioCallback?.onAudioEnd()
    }

    override fun onPeriodicNotification(track: AudioTrack?) {
    }
}
