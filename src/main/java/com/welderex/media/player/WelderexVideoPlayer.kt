/*
 * Hosts an AliPlayer instance inside a SurfaceView: the player is created and wired to its event
 * callbacks in the constructors, and it renders onto this view's surface through the SurfaceHolder
 * callbacks. Player events go to private companion extension functions. These reach the hosting
 * fragment through fragmentListener and update its view binding: the loading overlay, play time,
 * seek bar, thumbnail and play/pause icon. bindStsSource sets a VidAuth source, applies buffer and
 * cache settings and then prepares; onPrepared2 then picks a track and resizes the view to the
 * screen width. The UI callbacks return early while fragmentListener is null, so it must be set
 * before playback starts for the screen to reflect player events.
 */
package com.welderex.media.player

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.VidAuth
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.components.WelderexVideoPlayerFragment
import com.welderex.media.listener.OnVideoPlayListener
import com.welderex.module.media.R
import com.welderex.module.media.databinding.ModuleMediaLayoutVideoPlayerViewBinding

class WelderexVideoPlayer : SurfaceView, SurfaceHolder.Callback {

    private val TAG by lazy { "WelderexVideoPlayer" }

    /**
     * Holds the last state reported by the player's state-change listener (see onStateChanged2);
     * it stays 0 until the first change arrives.
     */
    @JvmField
    var playerState: Int = 0

    /**
     * Created in initView; bindStsSource creates a replacement only if this is null.
     */
    @JvmField
    var aliyunPlayer: AliPlayer? = null

    @JvmField
    var fragmentListener: OnVideoPlayListener? = null

    /**
     * Player duration in whole seconds, truncated by integer division, so 65_900 ms gives 65; it
     * is 0 when there is no player.
     */
    val duration: Int
        get() {
            val duration = aliyunPlayer?.duration ?: 0L
            return (duration / 1000).toInt()
        }

    /**
     * The same truncated seconds formatted by secondToTime; without a player it formats 0.
     */
    val videoDuration: String
        get() = if (aliyunPlayer != null) {
            val duration = aliyunPlayer?.duration ?: 0L
            WelderexAppEnvApi.secondToTime((duration / 1000).toInt())
        } else WelderexAppEnvApi.secondToTime(0)

    /**
     * Both constructors call initView, so the player and the surface callback exist before the
     * surface is first created.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Registers this view as the surface callback before creating the player, so surfaceCreated
     * can attach the display. The player is built from the application instance, and each event is
     * forwarded to a companion extension function.
     */
    fun initView() {
        holder.addCallback(this)
        aliyunPlayer = AliPlayerFactory.createAliPlayer(AppBaseApplication.getInstance())
        aliyunPlayer?.setOnCompletionListener { onCompletion2() }
        aliyunPlayer?.setOnErrorListener { errorInfo -> onError2(errorInfo) }
        aliyunPlayer?.setOnPreparedListener { onPrepared2() }
        aliyunPlayer?.setOnVideoSizeChangedListener { width, height -> onVideoSizeChanged2(width, height) }
        aliyunPlayer?.setOnRenderingStartListener { onRenderingStart2() }
        aliyunPlayer?.setOnInfoListener { bean -> onInfo2(bean) }
        aliyunPlayer?.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                WelderexLogApi.info(this@WelderexVideoPlayer.TAG, "onLoadingBegin()")
                // Skips the UI update when no fragment is attached; the fragment's viewBinding
                // must be a ModuleMediaLayoutVideoPlayerViewBinding, otherwise the !! throws.
                val listener = fragmentListener ?: return
                val bind = listener.getFragment().viewBinding as? ModuleMediaLayoutVideoPlayerViewBinding
                bind!!.rlLoadingProgress.visibility = VISIBLE
            }

            override fun onLoadingProgress(percent: Int, kbps: Float) {
                WelderexLogApi.info(
                    this@WelderexVideoPlayer.TAG,
                    "onLoadingProgress() percent=$percent kbps=$kbps"
                )
                val listener = fragmentListener ?: return
                val fragment = listener.getFragment()
                val bind = fragment.viewBinding as? ModuleMediaLayoutVideoPlayerViewBinding
                bind!!.rlLoadingProgress.visibility = VISIBLE
                val bind2 = fragment.viewBinding as? ModuleMediaLayoutVideoPlayerViewBinding
                // Shows the buffering percent as text, so percent=42 displays "42%".
                bind2!!.tvLoadingProgress.text = "$percent%"
            }

            override fun onLoadingEnd() {
                WelderexLogApi.info(this@WelderexVideoPlayer.TAG, "onLoadingEnd()")
                val listener = fragmentListener ?: return
                val bind = listener.getFragment().viewBinding as? ModuleMediaLayoutVideoPlayerViewBinding
                // Hides the overlay that onLoadingBegin and onLoadingProgress made visible.
                bind!!.rlLoadingProgress.visibility = GONE
            }
        })
        aliyunPlayer?.setOnSeekCompleteListener { onSeekComplete2() }
        aliyunPlayer?.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
            override fun onChangedSuccess(trackInfo: TrackInfo) {
                WelderexLogApi.info(this@WelderexVideoPlayer.TAG, "onChangedSuccess()")
                val listener = fragmentListener ?: return
                // Lets the fragment refresh its definition label once the track switch succeeds.
                listener.getFragment().updateDefinitionText(trackInfo)
            }

            // A failed switch is only logged; the fragment's definition text is left as it was.
            override fun onChangedFail(trackInfo: TrackInfo, errorInfo: ErrorInfo) {
                WelderexLogApi.info(
                    this@WelderexVideoPlayer.TAG,
                    "onChangedFail() msg=${errorInfo.msg} error code=${errorInfo.code}"
                )
            }
        })
        aliyunPlayer?.setOnStateChangedListener { newState -> onStateChanged2(newState) }
        aliyunPlayer?.setOnSnapShotListener { bitmap, width, height -> onSnapShot2(bitmap, width, height) }
    }

    /**
     * Attaches the new surface and redraws so that a frame appears again after the surface is
     * recreated.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        WelderexLogApi.info(TAG, "surfaceCreated()")
        aliyunPlayer?.setDisplay(holder)
        aliyunPlayer?.redraw()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        WelderexLogApi.info(TAG, "surfaceChanged() width=$width height=$height")
        aliyunPlayer?.redraw()
    }

    /**
     * Detaches the display so the player stops drawing into a surface that is being released.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        WelderexLogApi.info(TAG, "surfaceDestroyed()")
        aliyunPlayer?.setDisplay(null)
    }

    fun setSpeed(speed: Float) {
        // Does nothing when there is no player.
        val aliyunPlayer = aliyunPlayer ?: return
        aliyunPlayer.speed = speed
    }

    /**
     * Reads the player's current config, sets network timeout, retry count and buffer limits, then
     * assigns it back. With enableCache, it also turns on a disk cache of at most 200 MB under the
     * "download/" storage path, with Int.MAX_VALUE as the duration limit.
     */
    private fun setConfig(enableCache: Boolean) {
        val config = aliyunPlayer?.config
        config?.mNetworkTimeout = 10_000
        config?.mNetworkRetryCount = 2
        config?.mMaxDelayTime = 5_000
        config?.mMaxBufferDuration = 30_000
        config?.mHighBufferDuration = 3_000
        config?.mStartBufferDuration = 500
        aliyunPlayer?.config = config
        WelderexLogApi.info(
            this@WelderexVideoPlayer.TAG,
            "bindDataSourceWithUrlSource() aliyunVodPlayer=$aliyunPlayer"
        )
        if (enableCache) {
            val cacheConfig = CacheConfig()
            cacheConfig.mEnable = true
            cacheConfig.mMaxDurationS = Int.MAX_VALUE.toLong()
            cacheConfig.mDir = WelderexAppFileApi.getFileStoragePath("download/")
            cacheConfig.mMaxSizeMB = 200

            //设置缓存配置给到播放器
            aliyunPlayer?.setCacheConfig(cacheConfig)
        }
    }

    /**
     * Plays a VOD source identified by video id and play auth, creating the player if needed.
     */
    fun bindStsSource(vid: String, playAuth: String, region: String, autoPlay: Boolean) {
        // The order matters: the source, loop flag, autoplay flag and config are all set before
        // prepare, so preparation uses them.
        WelderexLogApi.info(
            this@WelderexVideoPlayer.TAG,
            "bindDataSourceWithStsSource() aliyunVodPlayer=$aliyunPlayer"
        )
        if (aliyunPlayer == null) {
            aliyunPlayer = AliPlayerFactory.createAliPlayer(context.applicationContext)
        }
        // VidAuth carries the video id, play auth and region passed in.
        val vidSts = VidAuth()
        vidSts.apply {
            setVid(vid)
            setPlayAuth(playAuth)
            setRegion(region)
        }
        aliyunPlayer?.setDataSource(vidSts)
        aliyunPlayer?.isLoop = false
        aliyunPlayer?.setAutoPlay(autoPlay)
        // Caching is always enabled for sources bound here.
        setConfig(true)
        aliyunPlayer?.prepare()
    }

    companion object {

        /**
         * Mirrors each new player state into playerState.
         */
        @JvmStatic
        private fun WelderexVideoPlayer.onStateChanged2(newState: Int) {
            WelderexLogApi.info(this.TAG, "onStateChanged() newState=$newState")
            playerState = newState
        }

        @JvmStatic
        private fun WelderexVideoPlayer.onSnapShot2(bitmap: Bitmap, width: Int, height: Int) {
            WelderexLogApi.info(this.TAG, "onSnapShot()")
            val listener = fragmentListener ?: return
            // The bitmap is forwarded only when both a fragment listener and its uiListener are
            // present.
            val uiListener = listener.getFragment().uiListener ?: return
            uiListener.onSnapshotTaken(bitmap)
        }

        @JvmStatic
        private fun WelderexVideoPlayer.onSeekComplete2() {
            WelderexLogApi.info(this.TAG, "onSeekComplete()")
            val listener = fragmentListener ?: return
            // Clears the seeking flag, so CurrentPosition updates move the seek bar again.
            listener.getFragment().seeking = false
        }

        //当视频的宽或高发生变化时，会收到该事件回调。
        @JvmStatic
        private fun WelderexVideoPlayer.onVideoSizeChanged2(width: Int, height: Int) {
            WelderexLogApi.info(
                this.TAG,
                "onVideoSizeChanged() width=$width height=$height"
            )
        }

        /**
         * Notifies the listener first, then chooses a track. It takes the first track whose
         * vodDefinition equals "SD", ignoring case, and falls back to currentTrack(TYPE_VOD). It
         * selects that track by index and reports the track list together with the chosen track.
         * Finally it warns when the player is muted with zero volume and resizes the view.
         */
        @JvmStatic
        private fun WelderexVideoPlayer.onPrepared2() {
            WelderexLogApi.info(this.TAG, "onPrepared()")
            fragmentListener?.onPrepared()
            val trackSD = aliyunPlayer?.currentTrack(TrackInfo.Type.TYPE_VOD)
            val mediaInfo = aliyunPlayer?.mediaInfo
            if (mediaInfo != null) {
                // Prefer the SD track, falling back to the current one
                var trackInfo = mutableListOf<TrackInfo>().apply {
                    addAll(mediaInfo.trackInfos)
                }.firstOrNull {
                    "SD".equals(it?.vodDefinition, ignoreCase = true)
                }
                if (trackInfo == null) {
                    trackInfo = trackSD
                }
                if (trackInfo != null) {
                    aliyunPlayer?.selectTrack(trackInfo.index)
                }
                fragmentListener?.onTrackChanged(mediaInfo.trackInfos, trackInfo)
            }
            // When there is no media info, the listener still receives a call, with a null list
            // and the current VOD track, which may itself be null.
            if (aliyunPlayer?.mediaInfo == null) {
                fragmentListener?.onTrackChanged(null, trackSD)
            }
            // The toast appears only when the player is muted and its volume is also exactly 0.
            if (aliyunPlayer != null && aliyunPlayer?.isMute == true && aliyunPlayer?.volume == 0f) {
                WelderexAppUiApi.showToast(R.string.please_plus_volume)
            }
            val videoWidth = aliyunPlayer?.videoWidth ?: 0
            val videoHeight = aliyunPlayer?.videoHeight ?: 0
            val screenWidth = resources.displayMetrics.widthPixels
            WelderexLogApi.error(this.TAG, "video width$videoWidth video height$videoHeight")
            // Integer division keeps the aspect ratio: a 1920x1080 video on a 1080-pixel-wide
            // screen gives a height of 1080*1080/1920 = 607.
            if (videoWidth > 0 && videoHeight > 0) {
                // Fit the screen width and keep the video's aspect ratio
                val params = layoutParams
                params.width = screenWidth
                params.height = screenWidth * videoHeight / videoWidth
                this.layoutParams = params
            }
        }

        /**
         * Hides the thumbnail placeholder once the first frame is rendered.
         */
        @JvmStatic
        private fun WelderexVideoPlayer.onRenderingStart2() {
            WelderexLogApi.info(this.TAG, "onRenderingStart()")
            val listener = fragmentListener ?: return
            val bind = listener.getFragment().viewBinding as? ModuleMediaLayoutVideoPlayerViewBinding
            bind!!.ivThumbnail.visibility = GONE
        }

        @JvmStatic
        private fun WelderexVideoPlayer.onInfo2(bean: InfoBean) {
            WelderexLogApi.info(this.TAG, "onInfo() code=${bean.code}")
            when (bean.code) {
                // listener.onPrepared is reachable both from here and from onPrepared2.
                InfoCode.AutoPlayStart -> fragmentListener?.onPrepared()
                InfoCode.CurrentPosition -> {
                    // extraValue is in milliseconds and becomes whole seconds, so 125_400 gives
                    // 125, which secondToTime then formats for display.
                    val currentPosition = (bean.extraValue / 1000).toInt()
                    val listener = fragmentListener ?: return
                    val schedule = WelderexAppEnvApi.secondToTime(
                        currentPosition
                    )

                    val fragment = listener.getFragment()
                    WelderexLogApi.debug(
                        fragment.logTag,
                        StringBuilder()
                            .append("updateProgress progress=")
                            .append(currentPosition)
                            .append(" schedule=")
                            .append(schedule)
                            .append(" during=")
                            .append(listener.getFragment().viewBinding!!.videoPlayer.videoDuration)
                            .toString()
                    )
                    val bind = fragment.viewBinding as? ModuleMediaLayoutVideoPlayerViewBinding
                    bind!!.tvPlayTime.text = fragment.getString(
                        R.string.video_progress,
                        schedule,
                        bind.videoPlayer.videoDuration
                    )

                    // Seekbar
                    if (!fragment.seeking) {
                        bind.seekBar.progress = currentPosition
                    }

                    // uiListener receives the current position in seconds on every position
                    // update.
                    if (fragment.uiListener != null) {
                        fragment.uiListener!!.onFullscreenChanged(currentPosition)
                    }

                    // Both sides are whole seconds, so with a 65 s duration this fires once the
                    // position reaches 65. onCompletion2 calls the same onPreviewClick hook, so
                    // the hook may run more than once at the end.
                    if (currentPosition >= listener.getFragment().viewBinding!!.videoPlayer.duration) {
                        if (fragment.uiListener != null) {
                            fragment.uiListener!!.onPreviewClick()
                        }
                    }
                }
                else -> {}
            }
        }

        /**
         * Only logs the error and resets the icon to "play"; playback is not retried.
         */
        @JvmStatic
        private fun WelderexVideoPlayer.onError2(errorInfo: ErrorInfo) {
            WelderexLogApi.info(
                this.TAG, "onError() msg=${errorInfo.msg} error code=${errorInfo.code}"
            )
            val listener = fragmentListener ?: return
            val fragment = listener.getFragment()
            val bind = fragment.viewBinding as? ModuleMediaLayoutVideoPlayerViewBinding
            bind!!.ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
        }

        /**
         * At the end of playback it calls onPreviewClick and resets the play/pause icon to "play".
         */
        @JvmStatic
        private fun WelderexVideoPlayer.onCompletion2() {
            WelderexLogApi.info(this.TAG, "onCompletion()")
            val listener = fragmentListener ?: return
            val fragment = listener.getFragment()
            if (fragment.uiListener != null) {
                fragment.uiListener!!.onPreviewClick()
            }
            val bind = fragment.viewBinding as? ModuleMediaLayoutVideoPlayerViewBinding
            bind!!.ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
        }
    }


}
