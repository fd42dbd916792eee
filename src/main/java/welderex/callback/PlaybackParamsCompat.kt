package welderex.callback

import android.media.AudioTrack
import android.media.PlaybackParams
import android.os.Build
import androidx.annotation.RequiresApi

// API 23 playback-speed helpers of the audio players.
@RequiresApi(Build.VERSION_CODES.M)
object PlaybackParamsUtils {
    fun setSpeed(params: PlaybackParams, speed: Float): PlaybackParams = params.setSpeed(speed)
}

@RequiresApi(Build.VERSION_CODES.M)
object PlaybackParamsCompat {
    fun create(): PlaybackParams = PlaybackParams()

    fun applySpeed(params: PlaybackParams, speed: Float): PlaybackParams = params.setSpeed(speed)
}

// AudioTrack.Builder for a static (whole clip) track; prepare and warmUp mark the API 23 path
// and do nothing.
@RequiresApi(Build.VERSION_CODES.M)
object AudioTrackCompat {
    fun prepare() {}

    fun warmUp() {}

    fun newBuilder(): AudioTrack.Builder = AudioTrack.Builder()

    fun configure(builder: AudioTrack.Builder): AudioTrack.Builder = builder.setTransferMode(AudioTrack.MODE_STATIC)
}
