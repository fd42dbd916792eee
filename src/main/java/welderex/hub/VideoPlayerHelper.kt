/*
 * Wraps one AliPlayer created at construction. Its completion, error, prepared, loading and seek
 * events go to every registered PlayerListener; other events are only logged. Listeners sit in a
 * nullable list that callers assign, so nothing is forwarded until one is set. playerState mirrors
 * the last state the player reported, and seekTo2 reads it. After release the player field is
 * null, so later calls through it have no effect.
 */
package welderex.hub

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

/**
 * 基于阿里云 Player (AliPlayer) 的播放器封装。
 *
 * 将 AliPlayer 回调转发给注册的 [PlayerListener]。
 */
class VideoPlayerHelper {

    var player: AliPlayer? = null
    private val logTag: String by lazy { VideoPlayerHelper::class.java.simpleName }
    fun getTag(): String = logTag

    /**
     * 注册的回调列表。
     */
    var listeners: ArrayList<PlayerListener>? = null

    /** 当前播放状态（AliPlayer 回调的状态值） */
    var playerState = 0

    init {
        val app = AppBaseApplication.holder.requireApplication()
        // The result is kept nullable, so each setup call below is guarded with ?.
        val p: AliPlayer? = AliPlayerFactory.createAliPlayer(app)
        player = p
        // 不设置显示 Surface
        p?.setDisplay(null)

        // ---- 回调转发到内置 PlayerListener ----
        p?.setOnCompletionListener {
            // Each forwarding lambda reads listeners when the event fires, so a list assigned
            // after construction still receives events.
            listeners?.forEach { it.onCompletion() }
        }
        p?.setOnErrorListener { errorInfo ->
            WelderexLogApi.error(getTag(), "error code=${errorInfo.code}")
            listeners?.forEach { it.onError(errorInfo) }
        }
        p?.setOnPreparedListener {
            WelderexLogApi.info(getTag(), "mediaPlayer.onPrepared()")
            // onPreparedListener always receives null from here.
            listeners?.forEach { it.onPreparedListener(null) }
        }
        p?.setOnRenderingStartListener {
            WelderexLogApi.info(getTag(), "renderingStartListener")
        }
        p?.setOnInfoListener {
            WelderexLogApi.info(getTag(), "info=$it")
        }

        // 加载状态回调，转发给 listeners
        p?.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                WelderexLogApi.info(getTag(), "onLoadingBegin()")
                listeners?.forEach { it.onLoadingBegin() }
            }

            override fun onLoadingProgress(percent: Int, kbps: Float) {
                WelderexLogApi.info(getTag(), "onLoadingProgress() percent=$percent kbps=$kbps")
                // Only percent is forwarded; kbps is logged but not passed on.
                listeners?.forEach { it.onLoadingProgress(percent) }
            }

            override fun onLoadingEnd() {
                WelderexLogApi.info(getTag(), "onLoadingEnd()")
                listeners?.forEach { it.onLoadingEnd() }
            }
        })

        p?.setOnSeekCompleteListener {
            listeners?.forEach { it.onSeekComplete() }
        }
        // Each state change overwrites playerState, which seekTo2 checks.
        p?.setOnStateChangedListener { newState ->
            playerState = newState
        }
    }

    /**
     * duration is in milliseconds and is cut down by integer division, so 125400 gives 125. With
     * no player this gives 0.
     */
    val durationSeconds: Int
        get() = ((player?.duration ?: 0).toLong() / 1000).toInt()

    fun release() {
        player?.stop()
        player?.release()
        // Clearing the field makes every later player?. call skip the released player.
        player = null
    }

    /**
     * seek 到指定秒数。状态为 4 或 2 时 seek 后会调用 start()。
     */
    fun seekTo2(position: Long) {
        val tag = getTag()
        var msg = "seekTo() position="
        msg += position
        msg += " during="
        msg += player?.duration
        WelderexLogApi.error(tag, msg)

        player?.let {
            // position is taken in seconds and converted to milliseconds, so 12 becomes 12000,
            // using accurate seek mode.
            it.seekTo(position * 1000, IPlayer.SeekMode.Accurate)
        }

        // playerState is read as soon as the seek is issued, not when it completes.
        when (playerState) {
            4, 2 -> player?.start()
        }
    }
}
