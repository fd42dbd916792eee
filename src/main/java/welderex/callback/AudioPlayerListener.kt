package welderex.callback

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.player.WelderexAudioPlayer
import com.welderex.module.media.R

/**
 * Relays player callbacks to the wrapper's listeners. A null listener list means nobody is
 * notified.
 */
class AudioPlayerListener(
    private val player: WelderexAudioPlayer
) : IPlayer.OnCompletionListener, IPlayer.OnErrorListener, IPlayer.OnPreparedListener,
    IPlayer.OnRenderingStartListener, IPlayer.OnInfoListener, IPlayer.OnSeekCompleteListener,
    IPlayer.OnStateChangedListener {

    override fun onPrepared() {
        WelderexLogApi.info(player.getTag(), "onPrepared()")
        player.getListeners()?.forEach { listener -> listener.onPrepared() }
        // The toast shows only when the player is muted and its volume is exactly 0f. Either
        // condition alone is not enough.
        if (player.getPlayer()?.isMute == true && player.getPlayer()?.volume == 0f) {
            WelderexAppUiApi.showToast(R.string.please_plus_volume)
        }
    }

    override fun onCompletion() {
        WelderexLogApi.info(player.getTag(), "onCompletion() duration=${player.getPlayer()?.duration}")
        player.getListeners()?.forEach { listener -> listener.onCompletion() }
    }

    override fun onError(bean: ErrorInfo?) {
        WelderexLogApi.info(player.getTag(), "onError() msg=${bean?.msg} error code=${bean?.code}")
        player.getListeners()?.forEach { listener -> listener.onStarted() }
    }

    override fun onInfo(bean: InfoBean?) {
        WelderexLogApi.info(player.getTag(), "onInfo() code=${bean?.code}")
        // Auto-play start is also reported as onPrepared, so listeners can get onPrepared from
        // both paths.
        if (bean?.code == InfoCode.AutoPlayStart) {
            player.getListeners()?.forEach { listener -> listener.onPrepared() }
        } else if (bean?.code == InfoCode.CurrentPosition) {
            // Divides by 1000 with integer truncation, so 2999 becomes 2 and 1000 becomes 1.
            val currentPosition = (bean.extraValue / 1000).toInt()
            player.getListeners()?.forEach { listener ->
                WelderexLogApi.info(player.getTag(), "updateProgress() position=$currentPosition")
                WelderexAppEnvApi.secondToTime(currentPosition)
                listener.onProgress(currentPosition)
            }
        }
    }

    override fun onSeekComplete() {
        WelderexLogApi.info(player.getTag(), "onSeekComplete()")
    }

    override fun onStateChanged(p0: Int) {
        WelderexLogApi.info(player.getTag(), "onStateChanged() newState=$p0")
        // Storing the raw state on the wrapper lets other code read the current playback state.
        player.setCurrentPlayingState(p0)
    }

    override fun onRenderingStart() {
        WelderexLogApi.info(player.getTag(), "onRenderingStart()")
    }
}
