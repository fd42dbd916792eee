package welderex.callback

import android.media.MediaPlayer
import com.welderex.asr.dao.player.DaoAppAudioPlayer

// End of playback is reported to the player's listener.
class DaoAudioCompletionListener(private val player: DaoAppAudioPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        player.listener?.onAudioEnd()
    }
}

// A playback error is reported to the player's listener and counts as handled.
class DaoAudioErrorListener(private val player: DaoAppAudioPlayer) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        player.listener?.onAudioError()
        return true
    }
}
