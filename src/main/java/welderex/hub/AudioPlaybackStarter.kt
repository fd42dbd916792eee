/*
 * Runs when an audio-focus request returns, and starts playback on the wrapped player. If focus is
 * granted, it starts the inner media player, applying a custom speed when one is set, and then
 * tells the listener that audio has started. Any exception during that step resets the player and
 * is logged. If focus is denied, it logs the result, reports an error to the listener and resets
 * the player.
 */
package welderex.hub

import android.os.Build
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Lambda

class AudioPlaybackStarter(private val player: DaoAppAudioPlayer) :
        Lambda<Unit>(1),
        Function1<Boolean, Unit> {
    override fun invoke(audioFocusGranted: Boolean) {
        if (audioFocusGranted) {
            try {
                val originalSpeed = player.speed
                // A speed goes through playbackParams only on API 23 and later, and only when it
                // is positive and not 1.0. For example, 1.5 takes this branch, while 1.0 or 0
                // falls through to a plain start().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && originalSpeed > 0.0f && originalSpeed != 1.0f) {
                    val result: Result<Unit> = kotlin.runCatching {
                        player.player.playbackParams =
                                player.player.playbackParams.setSpeed(player.speed)
                    }
                    // start() is called here only when setting the params threw. When the params
                    // were set without error, this branch makes no explicit start() call.
                    if (result.exceptionOrNull() != null) {
                        player.player.start()
                    }
                } else {
                    player.player.start()
                }
                player.listener?.onAudioStart()
            } catch (e: Exception) {
                // Resetting puts the player back in its idle state, so a later play attempt starts
                // from a clean player.
                player.player.reset()
                WelderexLogApi.exception("DaoAppAudioPlayer", e)
            }
        } else {
            WelderexLogApi.eLog(
                    "DaoAppAudioPlayer->playAudio()->onError() audioFocusRequestResult=$audioFocusGranted")
            try {
                player.listener?.onAudioError()
                player.player.reset()
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoAppAudioPlayer", e)
            }
        }
    }
}
