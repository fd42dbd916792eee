/*
 * Creates one player from the AliPlayer library, wires its event callbacks and tunes its network
 * and buffering settings. initPlayer registers listeners on whichever player it is given: most
 * events go to PlayerEventListener objects built with this instance, the prepared event goes to
 * MultiCallback, and loading-status events are handled inline. The inline handlers turn buffering
 * progress into playback-state updates on the service reached through mediaPlayListener.
 * applyPlayerConfig works only on the lazily created aliyunVodPlayer, so reading that property is
 * what first builds the player.
 */
package com.welderex.framework.repo.media

import android.media.session.PlaybackState
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.callback.MultiCallback
import welderex.callback.PlayerEventListener

class AppMediaPlayer {

    /**
     * When this is null, the loading callbacks only log and send no state update; getService() is
     * called again on every callback, not cached.
     */
    var mediaPlayListener: OnMediaPlayListener? = null

    /**
     * This class only gives the initial STATE_NONE value; any later value has to be assigned by
     * outside code.
     */
    var playbackState = PlaybackState.STATE_NONE


    interface OnVideoPlayListener {
    }

    /**
     * getService() is the only way the inline loading handlers reach
     * AppMediaService.updatePlaybackState.
     */
    interface OnMediaPlayListener {
        fun onPrepared()
        fun onCompletion()
        fun getService(): AppMediaService
    }

    companion object

    val tag: String by lazy { "AppMediaPlayer" }

    // 阿里云播放器
    val aliyunVodPlayer: AliPlayer by lazy {
        AliPlayerFactory.createAliPlayer(AppBaseApplication.getInstance())
    }


    /**
     * Each listener slot gets its own new PlayerEventListener bound to this; the player argument
     * need not be aliyunVodPlayer.
     */
    fun initPlayer(player: AliPlayer) {
        player.setOnCompletionListener(PlayerEventListener(this))
        player.setOnErrorListener(PlayerEventListener(this))
        player.setOnPreparedListener(MultiCallback(1, this, player))
        player.setOnVideoSizeChangedListener(PlayerEventListener(this))
        player.setOnRenderingStartListener(PlayerEventListener(this))
        player.setOnInfoListener(PlayerEventListener(this))
        // Begin sends bufferedPosition null, progress passes the percent through unchanged
        // (percent 42 gives 42), and end sends 100.
        player.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                WelderexLogApi.debug(tag, "onLoadingBegin()")
                mediaPlayListener?.apply {
                    getService().updatePlaybackState(PlaybackState.STATE_BUFFERING, bufferedPosition = null)
                }
            }

            override fun onLoadingProgress(percent: Int, kbps: Float) {
                WelderexLogApi.debug(tag, "onLoadingProgress() percent=$percent kbps=$kbps")
                mediaPlayListener?.apply {
                    getService().updatePlaybackState(PlaybackState.STATE_BUFFERING, bufferedPosition = percent.toLong())
                }
            }

            override fun onLoadingEnd() {
                WelderexLogApi.debug(tag, "onLoadingEnd()")
                mediaPlayListener?.apply {
                    getService().updatePlaybackState(PlaybackState.STATE_BUFFERING, bufferedPosition = 100)
                }
            }
        })
        player.setOnSeekCompleteListener(PlayerEventListener(this))
        // Track change results are only logged; neither success nor failure changes playback
        // state.
        player.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
            override fun onChangedSuccess(trackInfo: TrackInfo) {
                WelderexLogApi.debug(tag, "onChangedSuccess()")
            }

            override fun onChangedFail(trackInfo: TrackInfo, errorInfo: ErrorInfo) {
                WelderexLogApi.debug(tag, "onChangedFail() msg=${errorInfo.msg} code=${errorInfo.code}")
            }
        })
        player.setOnStateChangedListener(PlayerEventListener(this))
        player.setOnSnapShotListener(PlayerEventListener(this))
        player.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
    }

    /**
     * 应用播放配置。
     */
    fun applyPlayerConfig() {
        // The config may be null; then every ?. assignment is skipped and the same null goes back
        // to the setter, while a non-null object is edited and written back.
        val mPlayConfig = aliyunVodPlayer.config
        mPlayConfig?.mNetworkTimeout = 10000              // 网络超时 10s
        mPlayConfig?.mNetworkRetryCount = 2               // 失败重试 2 次
        mPlayConfig?.mMaxDelayTime = 5000                 // 最大延迟时间 5s
        mPlayConfig?.mMaxBufferDuration = 30000           // 缓存队列上限 30s
        mPlayConfig?.mHighBufferDuration = 3000           // 缓存 3s 退出 Loading
        mPlayConfig?.mStartBufferDuration = 500           // 播放前预缓冲 500ms
        aliyunVodPlayer.config = mPlayConfig
        WelderexLogApi.debug(tag, "bindDataSourceWithUrlSource() aliyunVodPlayer=$aliyunVodPlayer")
    }

}
