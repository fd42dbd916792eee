/*
 * Plays one in-memory 16 kHz mono 16-bit PCM clip per playAudio call, tearing down any previous
 * track before building a new one, and reports start, pause, stop, end and error events to the
 * optional listener. Focus changes from AppAudioFocusHandler reach the player through
 * FocusRequestCallback, which resumes or pauses the current track. Each new track gets its own
 * PlaybackPositionListener, whose marker callback signals the end of the clip. The shared state is
 * the audioTrack reference: playAudio creates it, releaseAudioPlayer clears it, and the other
 * methods skip their work while it is null.
 */
package com.welderex.asr.dao.player

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppAudioPlayListener
import com.welderex.asr.impl.AppAudioTrackImpl
import com.welderex.audio.AppAudioFocusHandler
import com.welderex.log.api.WelderexLogApi

import welderex.callback.AudioTrackCompat
import welderex.callback.PlaybackParamsCompat

class DaoAppAudioTrackPlayer : AppAudioFocusHandler(), AppAudioTrackImpl {

    // 播放速度
    @set:JvmName("setSpeedValue")
    var speed: Float = 1.0f

    /**
     * 播放器事件通知listener
     */
    var listener: AppAudioPlayListener? = null

    // 播放器
    private var audioTrack: AudioTrack? = null

    // 播放焦点处理器实例
    private val focusRequestCallback: OnAudioFocusRequestCallback = FocusRequestCallback(this)

    override fun getFocusRequestCallback(): OnAudioFocusRequestCallback = focusRequestCallback

    /**
     * 焦点广播 callback 实例
     */
    class FocusRequestCallback(private val dmp: DaoAppAudioTrackPlayer) : OnAudioFocusRequestCallback {

        /**
         * 获取到播放焦点, 恢复播放
         */
        override fun onFocusGained() {
            // 开始播放
            dmp.playbackAudio()
        }

        /**
         * 失去播放焦点, 暂停播放
         */
        override fun onFocusLost() {
            // 暂停播放器
            pauseAudio()
        }

        /**
         * 暂停播放器;
         */
        private fun pauseAudio() {
            WelderexLogApi.nLog("DaoAppAudioTrackPlayer->pausePlayer()")
            try {
                // 判断播放器是否播放中
                if (dmp.isPlaying()) {
                    // 暂停音频播放
                    dmp.audioTrack?.pause()
                    // 播放暂停事件通知
                    dmp.listener?.onAudioPause()
                }
            } catch (ie: Exception) {
                WelderexLogApi.exception("DaoAppAudioTrackPlayer", ie)
                // If the pause fails, the track is stopped so it is not left in an unknown play
                // state.
                dmp.audioTrack?.stop()
            }
        }
    }

    /**
     * 播放音频数据
     */
    @Synchronized
    override fun playAudio(t: Int, audioData: ByteArray?) {
        // t is the play count passed to setLoopPoints as t - 1 extra loops: t = 1 plays once, t =
        // 3 plays three times, and t = 0 gives -1, which AudioTrack treats as looping forever.
        WelderexLogApi.nLog("DaoAppAudioTrackPlayer->playAudio()-> audioData=${audioData?.size} isPcm=false focusGain=2 audioTrack state=${audioTrack?.state} playState=${audioTrack?.playState}")
        // 判断是否有数据传入
        audioData ?: return
        // Empty input returns before the timestamp is touched, so it does not start the throttle
        // window.
        if (audioData.isEmpty()) return
        val ct = System.currentTimeMillis()
        // Calls within AUDIO_PLAY_INTERVAL_INMILLIS of the last accepted one are dropped, so the
        // current clip keeps playing. The timestamp is shared through WelderexAppSpeechApi and is
        // updated only after this check passes, so dropped calls do not extend the window.
        if (Math.abs(ct - WelderexAppSpeechApi.pcmAudioPlayerTimeInMillis) < WelderexAppSpeechApi.AUDIO_PLAY_INTERVAL_INMILLIS) {
            WelderexLogApi.debug("DaoAppAudioTrackPlayer", "DaoAppAudioTrackPlayer->playAudio() failed operation too fast!")
            return
        }
        WelderexAppSpeechApi.pcmAudioPlayerTimeInMillis = System.currentTimeMillis()

        try {
            // A null track also passes this check, but also then does nothing; release runs in
            // finally so the old track is freed even if stop throws.
            if (audioTrack?.state != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack?.also {
                    try {
                        it.stop()
                    } finally {
                        it.release()
                        audioTrack = null
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioTrackPlayer", e)
        }

        try {
            val pcmHeaderDataLength = 44
            // The first 44 bytes of the input are skipped as header; for example, a 32044-byte
            // input leaves 32000 bytes, which is 16000 frames or one second at 16 kHz.
            val bufferSize: Int = audioData.size - pcmHeaderDataLength
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                AudioTrackCompat.prepare()
                audioTrack = AudioTrackCompat.configure(
                    AudioTrackCompat.newBuilder()
                        .setAudioAttributes(AudioAttributes.Builder().also {
                            it.setUsage(AudioAttributes.USAGE_MEDIA)
                            it.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        }.build())
                        .setAudioFormat(AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(16000)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                        .setBufferSizeInBytes(bufferSize)
                ).build()
            } else {
                // Before SDK 23 the track is built in static mode, with its buffer sized to
                // exactly the clip.
                @Suppress("DEPRECATION")
                audioTrack = AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    16000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STATIC
                )
            }
            // 为播放器对象设置音频播放监听器
            audioTrack!!.setPlaybackPositionUpdateListener(PlaybackPositionListener(this))
            // 设置播放速度
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                AudioTrackCompat.warmUp()
                // 创建一个PlaybackParams对象，并设置播放速度
                val playbackParams = PlaybackParamsCompat.create().also { p ->
                    PlaybackParamsCompat.applySpeed(p, speed)
                }
                // 将PlaybackParams对象设置为AudioTrack的播放参数
                audioTrack!!.playbackParams = playbackParams
            }
            // At 16 kHz a 1000-frame period is 62.5 ms, but onPeriodicNotification ignores these
            // callbacks.
            audioTrack!!.positionNotificationPeriod = 1000
            // 设置循环点
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                // The marker at the last buffered frame fires onMarkerReached, which sends
                // onAudioEnd to the listener.
                @Suppress("DEPRECATION") audioTrack!!.setNotificationMarkerPosition(audioTrack!!.bufferSizeInFrames)
                audioTrack?.setLoopPoints(0, audioTrack!!.bufferSizeInFrames, t - 1)
            } else {
                // Each mono 16-bit frame is two bytes, so bytes are halved to get frames: 32000
                // bytes gives a marker and loop end at frame 16000.
                audioTrack!!.setNotificationMarkerPosition(bufferSize / 2)
                audioTrack?.setLoopPoints(0, bufferSize / 2, t - 1)
            }
            // 将音频数据写入 AudioTrack
            audioTrack!!.write(audioData, pcmHeaderDataLength, bufferSize)
            // A failed play is only logged and leaves the track in place; failures earlier in the
            // build reach the outer catch, which reports an error and releases the track.
            try {
                audioTrack?.play()
                listener?.onAudioStart()
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoAppAudioTrackPlayer", e)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioTrackPlayer", e)
            listener?.onAudioError()
            releaseAudioPlayer()
        }
    }

    /**
     * 音频焦点申请结果回调
     */
    private fun requestAudioFocus(): (Boolean) -> Unit = { result ->
        if (!result) {
            WelderexLogApi.eLog("DaoAppAudioTrackPlayer->requestAudioFocus()->onError() audioFocusRequestResult=false")
            try {
                listener?.onAudioError()
                stopPlayer()
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoAppAudioTrackPlayer", e)
            }
        } else {
            try {
                audioTrack?.play()
                listener?.onAudioStart()
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoAppAudioTrackPlayer", e)
            }
        }
    }

    override fun setVolume(volume: Float) {
        audioTrack?.setVolume(volume)
    }

    override fun stop() = stopPlayer()

    override fun play() = startPlayer()

    /**
     * Writes from offset 0 with no header skipping, and does nothing while no track exists.
     */
    override fun writeData(len: Int, data: ByteArray) {
        audioTrack?.write(data, 0, len)
    }

    /**
     * 设置播放速度
     */
    override fun setPlayerSpeed(speed: Float) {
        WelderexLogApi.nLog("DaoAppAudioTrackPlayer->setPlayerSpeed() speed=$speed")
        this.speed = speed
    }

    /**
     * 恢复播放音频
     */
    private fun playbackAudio() {
        WelderexLogApi.nLog("DaoAppAudioTrackPlayer->playbackNow()")
        // 开始播放
        startPlayer()
    }

    /**
     * 开始播放;
     */
    private fun startPlayer() {
        WelderexLogApi.nLog("DaoAppAudioTrackPlayer->startPlayer()")
        try {
            // 开始播放音频
            audioTrack?.play()
            // 播放开始事件通知
            listener?.onAudioStart()
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioTrackPlayer", e)
        }
    }

    /**
     * 停止播放;
     */
    override fun stopPlayer() {
        WelderexLogApi.nLog("DaoAppAudioTrackPlayer->stopPlayer() isPlaying=${isPlaying()}")
        try {
            if (isPlaying()) {
                // 丢弃音频播放焦点
                abandonAudioFocus()
                // 停止音频播放
                audioTrack?.stop()
            }
            // 播放停止事件通知
            listener?.onAudioStop()
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioTrackPlayer", e)
        }
    }

    /**
     * 判读播放器是否播放中
     */
    fun isPlaying(): Boolean {
        try {
            if (audioTrack != null) {
                return audioTrack!!.playState == AudioTrack.PLAYSTATE_PLAYING
            }
        } catch (ie: Exception) {
            WelderexLogApi.exception("DaoAppAudioTrackPlayer", ie)
        }
        return false
    }

    /**
     * 释放播放器对象;
     */
    override fun releaseAudioPlayer() {
        WelderexLogApi.nLog("DaoAppAudioTrackPlayer->releaseAudioPlayer()")
        try {
            audioTrack?.also {
                it.release()
                audioTrack = null
            }
        } catch (ie: Exception) {
            WelderexLogApi.exception("DaoAppAudioTrackPlayer", ie)
        }
    }

    class PlaybackPositionListener(private val dmp: DaoAppAudioTrackPlayer) : AudioTrack.OnPlaybackPositionUpdateListener {

        override fun onMarkerReached(track: AudioTrack) {
            WelderexLogApi.debug("DaoAppAudioTrackPlayer", "onMarkerReached() onAudioEnd()")
            dmp.listener?.onAudioEnd()
        }

        override fun onPeriodicNotification(track: AudioTrack) {}
    }
}
