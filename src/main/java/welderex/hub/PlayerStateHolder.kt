/*
 * Owns one AliPlayer, created from the application context on the first getPlayer() call, and
 * relays its events to an optional PlayerCallback. bindUrlSource sets things up in order: it
 * registers listeners, sets the URL source and autoplay, applies buffering settings without cache,
 * then calls prepare. This order attaches the listeners before any prepared or error event fires.
 * Loading events are logged and forwarded to listener, and track changes are only logged. The
 * other events go to handler classes that receive this holder.
 */
package welderex.hub

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.UrlSource
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

class PlayerStateHolder {
    /**
     * Both lazies use the default synchronized mode, so concurrent first calls create at most one
     * tag and one player.
     */
    private val lazyLogTag = lazy(PlayerTagProvider)

    private val lazyPlayer = lazy(AliPlayerProvider)

    /**
     * While null, events are still logged but not forwarded.
     */
    var listener: PlayerCallback? = null

    var playState: Int = 0

    private object PlayerTagProvider : () -> String {
        override operator fun invoke(): String {
            return PlayerStateHolder::class.java.simpleName
        }
    }

    private object AliPlayerProvider : () -> AliPlayer {
        override operator fun invoke(): AliPlayer {
            return AliPlayerFactory.createAliPlayer(AppBaseApplication.getAppContext())
        }
    }


    companion object {
        @JvmStatic
        fun bindUrlSource(state: PlayerStateHolder, videoUrl: String, autoPlay: Boolean) {
            WelderexLogApi.debug(state.getLogTag(), "bindDataSourceWithUrlSource() videoUrl=$videoUrl")
            val urlSource = UrlSource()
            urlSource.setUri(videoUrl)
            // Runs on each bind, replacing the previous handler instances on the same player
            // rather than stacking them.
            state.setupListeners(state.getPlayer())
            state.getPlayer().setDataSource(urlSource)
            state.getPlayer().setAutoPlay(autoPlay)

            // Cache stays off on this path; only a call to configurePlayer(true) elsewhere enables
            // it.
            state.configurePlayer(false)
            state.getPlayer().prepare()
        }
    }

    fun getPlayer(): AliPlayer {
        return lazyPlayer.value
    }

    fun getLogTag(): String {
        return lazyLogTag.value
    }

    fun setupListeners(player: AliPlayer) {
        player.setOnCompletionListener(ColorTransferCompletionHandler(this))
        player.setOnErrorListener(ErrorListener(this))
        player.setOnPreparedListener(TabConfigurator(this, player))
        player.setOnVideoSizeChangedListener(DelegatingCallback(this))
        player.setOnRenderingStartListener(RenderingStartListener(this))
        player.setOnInfoListener(InfoListener(this))
        player.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                WelderexLogApi.debug(getLogTag(), "onLoadingBegin()")
                listener?.onLoadingBegin()
            }

            override fun onLoadingProgress(percent: Int, kbps: Float) {
                WelderexLogApi.debug(getLogTag(), "onLoadingProgress() percent=$percent kbps=$kbps")
                listener?.onLoadingProgress(percent)
            }

            override fun onLoadingEnd() {
                WelderexLogApi.debug(getLogTag(), "onLoadingEnd()")
                listener?.onLoadingEnd()
            }
        })
        player.setOnSeekCompleteListener(SeekCompleteForwarder(this))
        player.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
            override fun onChangedSuccess(trackInfo: TrackInfo) {
                WelderexLogApi.debug(getLogTag(), "onChangedSuccess()")
            }

            override fun onChangedFail(trackInfo: TrackInfo, errorInfo: ErrorInfo) {
                WelderexLogApi.debug(
                    getLogTag(),
                    "onChangedFail() msg=${errorInfo.msg} code=${errorInfo.code}"
                )
            }
        })
        player.setOnStateChangedListener(SearchHistoryListener(this))
        player.setOnSnapShotListener(SnapShotListener(this))
        // Aspect-fit scaling keeps the video's proportions, leaving bars rather than cropping.
        player.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
    }

    fun configurePlayer(enableCache: Boolean) {
        // The config is read, edited and written back; if the player returns null, every edit is
        // skipped and null is passed to setConfig.
        val playerConfig = getPlayer().config
        playerConfig?.mNetworkTimeout = 10000
        playerConfig?.mNetworkRetryCount = 2
        playerConfig?.mMaxDelayTime = 5000
        playerConfig?.mMaxBufferDuration = 30000
        // Buffer thresholds rise from 500 (start) to 3000 (high) to 30000 (max), alongside a
        // network timeout of 10000 and 2 retries.
        playerConfig?.mHighBufferDuration = 3000
        playerConfig?.mStartBufferDuration = 500
        getPlayer().setConfig(playerConfig)
        WelderexLogApi.debug(getLogTag(), "bindDataSourceWithUrlSource() aliyunVodPlayer=${getPlayer()}")
        if (enableCache) {
            val cacheConfig = CacheConfig()
            cacheConfig.mEnable = true
            // Duration is Int.MAX_VALUE seconds, so in practice the cache is bounded only by the
            // 200 MB size under the download/ storage path.
            cacheConfig.mMaxDurationS = 2147483647L
            cacheConfig.mDir = WelderexAppFileApi.getFileStoragePath("download/")
            cacheConfig.mMaxSizeMB = 200
            getPlayer().setCacheConfig(cacheConfig)
        }
    }

    /**
     * Receives the forwarded events; onLoadingProgress gets only the percent, not the kbps the
     * player reports.
     */
    interface PlayerCallback {
        fun onCompletion()

        fun onPrepared()

        fun onInfo(code: Int)

        fun onLoadingBegin()

        fun onLoadingProgress(percent: Int)

        fun onLoadingEnd()

        fun onSeekComplete()

        fun onRenderingStart()
    }
}
