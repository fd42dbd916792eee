/*
 * Turns the player engine's callbacks into calls on the owning WelderexAudioPlayer. Each event is
 * logged under the player's TAG. Prepare, completion, error, auto-play start and position updates
 * are then passed to every entry in player.listeners. State changes are not passed on; they are
 * written into player.playState, so the wrapper's state follows the engine. A null listeners list
 * makes every forward a no-op.
 */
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

class AudioPlayerListener(
    private val player: WelderexAudioPlayer
) : IPlayer.OnCompletionListener, IPlayer.OnErrorListener, IPlayer.OnPreparedListener,
    IPlayer.OnRenderingStartListener, IPlayer.OnInfoListener, IPlayer.OnSeekCompleteListener,
    IPlayer.OnStateChangedListener {

    override fun onPrepared() {
        WelderexLogApi.info(player.TAG, "onPrepared()")
        player.listeners?.forEach { listener -> listener.onPrepared() }
        // The volume toast shows only when the engine reports mute and a volume of exactly 0f
        // together; either one alone shows nothing.
        if (player.player?.isMute == true && player.player?.volume == 0f) {
            WelderexAppUiApi.showToast(R.string.please_plus_volume)
        }
    }

    override fun onCompletion() {
        WelderexLogApi.info(player.TAG, "onCompletion() duration=${player.player?.duration}")
        player.listeners?.forEach { listener -> listener.onCompletion() }
    }

    override fun onError(bean: ErrorInfo?) {
        WelderexLogApi.info(player.TAG, "onError() msg=${bean?.msg} error code=${bean?.code}")
        player.listeners?.forEach { listener -> listener.onError() }
    }

    override fun onInfo(bean: InfoBean?) {
        WelderexLogApi.info(player.TAG, "onInfo() code=${bean?.code}")
        if (bean?.code == InfoCode.AutoPlayStart) {
            // Auto-play start reaches listeners through onPrepared, the same callback that
            // onPrepared() itself sends.
            player.listeners?.forEach { listener -> listener.onPrepared() }
        } else if (bean?.code == InfoCode.CurrentPosition) {
            // extraValue is divided by 1000 and the remainder dropped, so 65432 becomes 65, which
            // is the value handed to onProgress.
            val currentPosition = (bean.extraValue / 1000).toInt()
            player.listeners?.forEach { listener ->
                WelderexLogApi.info(player.TAG, "updateProgress() position=$currentPosition")
                WelderexAppEnvApi.secondToTime(currentPosition)
                listener.onProgress(currentPosition)
            }
        }
    }

    override fun onSeekComplete() {
        WelderexLogApi.info(player.TAG, "onSeekComplete()")
    }

    override fun onStateChanged(p0: Int) {
        WelderexLogApi.info(player.TAG, "onStateChanged() newState=$p0")
        // The engine's raw state code is stored unchanged, with no mapping.
        player.playState = p0
    }

    override fun onRenderingStart() {
        WelderexLogApi.info(player.TAG, "onRenderingStart()")
    }
}
