/*
 * Wraps a single MediaPlayer and ties playback to audio focus. onError and onInfo check a source
 * and hand a setup callback to preparePlayer. preparePlayer resets the player, applies the
 * callback, sets media attributes and prepares asynchronously. The prepared flag is cleared before
 * each prepare and on stop and release; isPlaying and startPlayer act only while it is set.
 * Starting goes through requestAudioFocus with PlayerStartAction, focus loss pauses, and focus
 * gain calls startPlayer again. Failing player calls are logged, and most of them also reset the
 * player.
 */
package welderex.hub

import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build

import com.welderex.log.api.WelderexLogApi

/**
 * 数字化在线音频播放器
 */
class DaoAppAudioPlayer(var listener: AudioEventListener?) : AudioFocusManager(), AudioPlayer {
    val player: MediaPlayer by lazy { MediaPlayer() }
    var prepared = false
    /**
     * Written by setVolume, which stores the value without calling the player.
     */
    var speed = 1.0f

    override val focusListener: FocusListener = object : FocusListener() {
        override fun onFocusLost() {
            pausePlayer()
        }

        override fun onFocusGained() {
            playbackNow()
        }
    }

    /**
     * 改变语速
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun setVolume(l: Float) {
        WelderexLogApi.nLog("DaoAppAudioPlayer->setPlayerSpeed() speed=" + l)
        this.speed = l
    }

    /**
     * 停掉播放
     */
    override fun start() {
        WelderexLogApi.nLog("DaoAppAudioPlayer->stopPlayer()")
        try {
            // The player is stopped and reset only while playing. Focus is released and the
            // listener gets onAudioStop in every case.
            if (isPlaying) {
                player.stop()
                player.reset()
            }
            // Focus is released and prepared cleared even when nothing was playing, so a later
            // startPlayer does nothing until the player is prepared again.
            releaseAudioFocus()
            prepared = false
            listener?.onAudioStop()
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioPlayer", e)
            // If the failure comes before onAudioStop, the listener is not notified and prepared
            // keeps its old value.
            player.reset()
        }
    }

    /**
     *  释放对象
     */
    override fun pause2() {
        WelderexLogApi.nLog("DaoAppAudioPlayer->releaseAudioPlayer()")
        try {
            prepared = false
            releaseAudioFocus()
            // reset is called before release, and prepared is cleared first so isPlaying reports
            // false afterwards.
            player.reset()
            player.release()
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioPlayer", e)
        }
    }

    private fun pausePlayer() {
        WelderexLogApi.nLog("DaoAppAudioPlayer->pausePlayer()")
        try {
            // When nothing is playing, the listener gets no onAudioPause.
            if (isPlaying) {
                player.pause()
                listener?.onAudioPause()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioPlayer", e)
            player.reset()
        }
    }

    private fun playbackNow() {
        WelderexLogApi.nLog("DaoAppAudioPlayer->playbackNow()")
        startPlayer()
    }

    private fun startPlayer() {
        WelderexLogApi.nLog("DaoAppAudioPlayer->startPlayer()")
        try {
            // When not prepared, focus is not requested and nothing starts.
            if (prepared) {
                requestAudioFocus(onGranted = PlayerStartAction(this))
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioPlayer", e)
        }
    }

    /**
     * 获取播放进度
     */
    override val position: Int
        get() {
            try {
                return player.currentPosition
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoAppAudioPlayer", e)
            }
            // A throwing player call yields 0 rather than propagating.
            return 0
        }

    /**
     * 获取时长
     */
    override val duration: Int
        get() {
            try {
                return player.duration
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoAppAudioPlayer", e)
            }
            return 0
        }

    override fun updateListener(listener: AudioEventListener?) {
        this.listener = listener
        // The newly set listener is immediately told the player is stopped, whatever the real
        // state.
        listener?.onAudioStop()
    }

    /**
     * 是否在播放
     */
    override val isPlaying: Boolean
        get() {
            try {
                // player.isPlaying is consulted only after preparation; otherwise, or on an
                // exception, the result is false.
                if (prepared) return player.isPlaying
            } catch (e: Exception) {
            }
            return false
        }

    /**
     * 播放在线音频
     */
    override fun onError(focusGain: Int, audioUri: String?) {
        // A null or empty URI is logged and the player is left untouched.
        if (audioUri.isNullOrEmpty()) {
            WelderexLogApi.eLog("DaoAppAudioPlayer->playOnlineAudio()->audioUri=" + audioUri + " focusGain=" + focusGain)
            return
        }
        preparePlayer(focusGain, OnlineAudioSetup(audioUri, focusGain))
    }

    /**
     * 播放音频
     */
    override fun onInfo(focusGain: Int, dataSource: String?) {
        if (dataSource == null || dataSource.isEmpty()) {
            WelderexLogApi.eLog("DaoAppAudioPlayer->playAudio()->audioUri=" + dataSource + " focusGain=" + focusGain)
            return
        }
        preparePlayer(focusGain, DataSourceSetter(dataSource, focusGain))
    }

    /**
     * The setup callback supplies the data source on the freshly reset player. The prepared,
     * completion and error listeners receive this player, and the prepared listener also receives
     * focusGain.
     */
    fun preparePlayer(focusGain: Int, setup: (MediaPlayer) -> Unit) {
        try {
            prepared = false
            with(player) {
                setOnPreparedListener(MediaPreparedListener(this@DaoAppAudioPlayer, focusGain))
                setOnCompletionListener(AudioCompletionListener(this@DaoAppAudioPlayer))
                setOnErrorListener(MediaErrorListener(this@DaoAppAudioPlayer))

                // MediaPlayer needs the idle state from reset before a new data source can be set.
                reset()

                setup.invoke(this)

                setAudioAttributes(AudioAttributes.Builder().apply {
                    setUsage(AudioAttributes.USAGE_MEDIA)
                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                }.build())

                // prepareAsync returns at once; completion is reported to MediaPreparedListener.
                prepareAsync()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioPlayer", e)
            // On failure, the listener gets onAudioError and the player is reset for the next
            // attempt.
            listener?.onAudioError()
            player.reset()
        }
    }
}
