/*
 * Adapts one Aliyun player's callbacks to an AppMediaPlayer: every event is logged under the
 * player's tag, and selected events are passed on to its mediaPlayListener or to the listener's
 * AppMediaService. Completion, auto-play start, position updates and errors reach that listener or
 * service only when it is set. onStateChanged stores the latest state on the player, and the
 * LoopingStart branch later reads it to decide whether to pause.
 */
package welderex.callback

import android.graphics.Bitmap
import android.os.Bundle
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.media.AppMediaPlayer
import com.welderex.framework.repo.media.AppMediaService
import com.welderex.log.api.WelderexLogApi

class PlayerEventListener(
    private val player: AppMediaPlayer,
) : IPlayer.OnCompletionListener,
    IPlayer.OnErrorListener,
    IPlayer.OnVideoSizeChangedListener,
    IPlayer.OnRenderingStartListener,
    IPlayer.OnInfoListener,
    IPlayer.OnSeekCompleteListener,
    IPlayer.OnStateChangedListener,
    IPlayer.OnSnapShotListener {
    override fun onCompletion() {
        WelderexLogApi.debug(player.tag, "onCompletion()")
        val listener = player.mediaPlayListener
        listener?.onCompletion()
    }

    override fun onError(errorInfo: ErrorInfo) {
        WelderexLogApi.debug(player.tag, "onError() msg=${errorInfo.msg} code=${errorInfo.code}")
        // With no listener set, an error is only logged.
        player.mediaPlayListener?.let { listener ->
            errorInfo.msg
            val service: AppMediaService = listener.getService()
            val companion = AppMediaService.Companion
            // Publishes playback state code 7 and passes the player's error code and message to
            // the service.
            service.updatePlaybackState(
                7,
                null,
                null,
                errorInfo.code,
                errorInfo.msg,
            )
        }
    }

    override fun onInfo(infoBean: InfoBean) {
        if (infoBean.code == InfoCode.AutoPlayStart) {
            WelderexLogApi.debug(player.tag, "onInfo() code=${infoBean.code}->onPrepared()")
            player.mediaPlayListener?.onPrepared()
        } else if (infoBean.code == InfoCode.CurrentPosition) {
            // extraValue is in milliseconds, and integer division keeps whole seconds: 65432
            // becomes 65.
            val playPosition: Int = (infoBean.extraValue / 1000).toInt()
            WelderexLogApi.debug(player.tag, "onInfo() code=${infoBean.code}->updateProgress() second=$playPosition")
            val listener: AppMediaPlayer.OnMediaPlayListener? = player.mediaPlayListener
            if (listener != null) {
                WelderexAppEnvApi.Companion.secondToTime(playPosition)
                val service = listener.getService()
                val bundle = service.audioPlayerExtras
                val extras: Bundle = bundle

                // Stays 0 when the service has no player, so the extras still hold a duration.
                var position: Long = 0
                if (service.player != null) {
                    // The player's duration is in milliseconds and is turned into whole seconds
                    // here, like the position.
                    val totalPosition: Int = (service.player!!.aliyunVodPlayer.duration / 1000).toInt()
                    position = totalPosition.toLong()
                }

                // The duration is written into the service's own extras bundle before that bundle
                // is published with the state.
                extras.putLong("extra_key_media_during", position)
                // Publishes state code 8 with the position in seconds.
                service.updatePlaybackState(
                    8,
                    playPosition.toLong(),
                    extras,
                )
            }
        } else if (infoBean.code == InfoCode.LoopingStart) {
            WelderexLogApi.debug(player.tag, "onInfo() code=${infoBean.code}->LoopingStart()")
            // On a looping player, each loop restart is reported to the listener as a completion.
            if (player.aliyunVodPlayer.isLoop) {
                WelderexLogApi.debug(player.tag, "LoopingStart->onCompletion()")
                player.mediaPlayListener?.onCompletion()
            }
            val playbackState = player.playbackState
            // Pauses only when the last state stored by onStateChanged is 2 or 3.
            if (playbackState == 3 || playbackState == 2) {
                player.aliyunVodPlayer.pause()
            }
        }
    }

    override fun onRenderingStart() {
        WelderexLogApi.debug(player.tag, "onRenderingStart()")
    }

    override fun onSeekComplete() {
        WelderexLogApi.debug(player.tag, "onSeekComplete()")
    }

    override fun onSnapShot(
        bitmap: Bitmap,
        width: Int,
        height: Int,
    ) {
        WelderexLogApi.debug(player.tag, "onSnapShot()")
    }

    override fun onStateChanged(newState: Int) {
        WelderexLogApi.debug(player.tag, "onStateChanged() newState=$newState")
        // Keeps playbackState current for the LoopingStart branch in onInfo.
        player.playbackState = newState
    }

    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
    ) {
        WelderexLogApi.debug(player.tag, "onVideoSizeChanged() width=$width height=$height")
    }
}
