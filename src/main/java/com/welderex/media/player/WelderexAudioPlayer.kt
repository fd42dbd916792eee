/*
 * Wraps one AliPlayer for audio-only playback, created in init with no display surface. The
 * player's callbacks go to AudioPlayerListener instances and to LoadingStatusListener, which fans
 * loading events out to the listeners list. Seeks take seconds and are converted to milliseconds.
 * release stops and drops the player, so every later ?. call on it does nothing.
 */
package com.welderex.media.player

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

import welderex.callback.AudioPlayerListener

import com.welderex.media.listener.OnAudioPlayListener

class WelderexAudioPlayer   {
    val TAG by lazy { WelderexAudioPlayer::class.java.simpleName }

    var listeners: ArrayList<OnAudioPlayListener>? = null
    var player: AliPlayer? = null
        private set

    // 播放状态
    var playState = 0

    init {
        // 创建音频播放器
        player = AliPlayerFactory.createAliPlayer(AppBaseApplication.getInstance())
        //设置渲染到的view
        player?.setDisplay(null)
        player?.setOnCompletionListener(AudioPlayerListener(this))
        player?.setOnErrorListener(AudioPlayerListener(this))
        player?.setOnPreparedListener(AudioPlayerListener(this))
        player?.setOnRenderingStartListener(AudioPlayerListener(this))
        player?.setOnInfoListener(AudioPlayerListener(this))
        player?.setOnLoadingStatusListener(LoadingStatusListener(this))
        player?.setOnSeekCompleteListener(AudioPlayerListener(this))
        player?.setOnStateChangedListener(AudioPlayerListener(this))
    }

    /**
     * The millisecond duration is truncated, so 95500 ms gives 95. A released player gives 0.
     */
    fun getDurationSeconds(): Int {
        return ((player?.duration ?: 0L) / 1000).toInt()
    }

    fun release() {
        player?.stop()
        player?.release()
        player = null
    }

    fun seekTo2(progress: Long) {
        WelderexLogApi.error(TAG, "seekTo() position=$progress during=${player?.duration}")

        player?.let {
            getDurationSeconds()
            it.seekTo(progress * 1000, IPlayer.SeekMode.Accurate)
        }
        // A seek from the paused or prepared state also starts playback. In other states, playback
        // carries on as it was.
        if (playState == IPlayer.paused || playState == IPlayer.prepared) {
            player?.start()
        }
    }

    companion object {}
}
