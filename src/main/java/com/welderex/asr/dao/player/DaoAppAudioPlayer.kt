/*
 * Plays local or online audio through one lazily created MediaPlayer while managing audio focus
 * and reporting to an AppAudioPlayListener. playAudio, playOnlineAudio and play prepare
 * asynchronously through preparePlayer, while load prepares synchronously and sets prepared;
 * start, or regained focus, then plays only when prepared is true. The prepared flag gates
 * isPlaying and startPlayer and is cleared on every reset path. Focus is requested on each start
 * and abandoned on stop and release; losing it pauses playback.
 */
package com.welderex.asr.dao.player

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build

import com.welderex.asr.impl.AppAudioPlayListener
import com.welderex.asr.impl.AppAudioPlayerImpl
import com.welderex.audio.AppAudioFocusHandler
import com.welderex.log.api.WelderexLogApi

import welderex.callback.DaoAudioCompletionListener
import welderex.callback.DaoAudioErrorListener
import welderex.callback.PlaybackParamsUtils

class DaoAppAudioPlayer(internal var listener: AppAudioPlayListener?) : AppAudioFocusHandler(),
  AppAudioPlayerImpl {
  /**
   * JvmField exposes this as a plain public field, so Java callers can set it directly.
   */
  @JvmField var prepared: Boolean = false
  /**
   * lazy never rebuilds the player, so after releaseAudioPlayer every later call reaches the
   * released instance.
   */
  private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }
  val mPlayer: MediaPlayer get() = mediaPlayer
  private var speed: Float = 1.0f
  private val focusRequestCallback = object : OnAudioFocusRequestCallback {
    override fun onFocusLost() {
      pausePlayer()
    }

    override fun onFocusGained() {
      playbackNow()
    }
  }

  override fun setPlayerSpeed(speed: Float) {
    WelderexLogApi.nLog("DaoAppAudioPlayer->setPlayerSpeed() speed=$speed")
    // Only stored; it takes effect at the next startPlayer.
    this.speed = speed
  }

  override fun stopPlayer() {
    WelderexLogApi.nLog("DaoAppAudioPlayer->stopPlayer()")
    try {
      // Stop and reset run only while playing; focus is given up and onAudioStop is sent either way.
      if (isPlaying()) {
        mediaPlayer.stop()
        mediaPlayer.reset()
      }
      abandonAudioFocus()
      // After stop the player must be prepared again, so start() does nothing until then.
      prepared = false
      listener?.onAudioStop()
    } catch (e: Exception) {
      WelderexLogApi.exception("DaoAppAudioPlayer", e)
      mediaPlayer.reset()
    }
  }

  override fun releaseAudioPlayer() {
    WelderexLogApi.nLog("DaoAppAudioPlayer->releaseAudioPlayer()")
    try {
      prepared = false
      abandonAudioFocus()
      mediaPlayer.reset()
      mediaPlayer.release()
    } catch (e: Exception) {
      WelderexLogApi.exception("DaoAppAudioPlayer", e)
    }
  }

  override fun setListener(listener: AppAudioPlayListener?) {
    this.listener = listener
    // The new listener gets onAudioStop at once, whatever the player is doing.
    listener?.onAudioStop()
  }

  override fun getDuration(): Int {
    var duration: Int
    try {
      duration = mediaPlayer.duration
    } catch (e: Exception) {
      WelderexLogApi.exception("DaoAppAudioPlayer", e)
      // Any exception, for example on a released player, reads as 0.
      duration = 0
    }
    return duration
  }

  override fun getCurrentPosition2(): Int {
    var position: Int
    try {
      position = mediaPlayer.currentPosition
    } catch (e: Exception) {
      WelderexLogApi.exception("DaoAppAudioPlayer", e)
      position = 0
    }
    return position
  }

  override fun isPlaying(): Boolean {
    try {
      // Never queries an unprepared player; an exception also reads as false.
      return if (prepared) mediaPlayer.isPlaying else false
    } catch (ignored: Exception) {
    }
    return false
  }

  override fun playAudio(filepath: String?) {
    // Null or empty input is only logged: no callback, and the player is left as it was.
    if (filepath.isNullOrEmpty()) {
      WelderexLogApi.eLog("DaoAppAudioPlayer->playAudio()->audioUri=$filepath focusGain=2")
    } else {
      preparePlayer {
        WelderexLogApi.nLog("DaoAppAudioPlayer->playAudio()->setDataSource() filepath=$filepath focusGain=2")
        setDataSource(filepath)
      }
    }
  }

  /**
   * Same as playAudio but for a non-null URI; both pass the string to setDataSource(String).
   */
  override fun playOnlineAudio(audioUri: String) {
    if (audioUri.isEmpty()) {
      WelderexLogApi.eLog("DaoAppAudioPlayer->playOnlineAudio()->audioUri=$audioUri focusGain=2")
    } else {
      preparePlayer {
        WelderexLogApi.nLog("DaoAppAudioPlayer->playOnlineAudio()->setDataSource() audioUri=$audioUri focusGain=2")
        setDataSource(audioUri)
      }
    }
  }

  override fun setVolume(volume: Float) = mediaPlayer.setVolume(volume, volume)

  override fun play(audioPath: String) = playAudio(audioPath)

  override fun getCurrentPosition(): Int = getCurrentPosition2()

  /** Prepares audioPath without starting it; start() then plays it. */
  override fun load(audioPath: String) {
    try {
      prepared = false
      mediaPlayer.reset()
      mediaPlayer.setDataSource(audioPath)
      // Blocks until the source is ready, so prepared turns true only after this returns.
      mediaPlayer.prepare()
      prepared = true
    } catch (e: Exception) {
      WelderexLogApi.exception("DaoAppAudioPlayer", e)
      listener?.onAudioError()
      mediaPlayer.reset()
    }
  }

  override fun pause() = pausePlayer()

  override fun start() = startPlayer()

  override fun getFocusRequestCallback(): OnAudioFocusRequestCallback {
    return focusRequestCallback
  }

  /**
   * Order matters: reset returns the player to Idle, where setDataSource is allowed, and audio
   * attributes must be set before prepareAsync to apply. Any exception, including one thrown by
   * function, reports onAudioError and resets.
   */
  private fun preparePlayer(function: MediaPlayer.() -> Unit) {
    try {
      prepared = false
      mediaPlayer.setOnPreparedListener(DaoAudioPreparedListener(this))
      mediaPlayer.setOnCompletionListener(DaoAudioCompletionListener(this))
      mediaPlayer.setOnErrorListener(DaoAudioErrorListener(this))
      mediaPlayer.reset()
      function(mediaPlayer)
      mediaPlayer.setAudioAttributes(
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
          .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
      )
      // Returns at once; prepared stays false here, as this method never sets it.
      mediaPlayer.prepareAsync()
    } catch (e: Exception) {
      WelderexLogApi.exception("DaoAppAudioPlayer", e)
      listener?.onAudioError()
      mediaPlayer.reset()
    }
  }

  private fun pausePlayer() {
    WelderexLogApi.nLog("DaoAppAudioPlayer->pausePlayer()")
    try {
      // Only a playing player is paused, so onAudioPause is sent just when playback actually
      // stopped.
      if (isPlaying()) {
        mediaPlayer.pause()
        listener?.onAudioPause()
      }
    } catch (e: Exception) {
      WelderexLogApi.exception("DaoAppAudioPlayer", e)
      mediaPlayer.reset()
    }
  }

  private fun playbackNow() {
    WelderexLogApi.nLog("DaoAppAudioPlayer->playbackNow()")
    // Restarts whenever prepared is true, whether the pause came from focus loss or from pause().
    startPlayer()
  }

  private fun startPlayer() {
    WelderexLogApi.nLog("DaoAppAudioPlayer->startPlayer()")
    try {
      if (prepared) {
        requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).let { audioFocusRequestResult ->
          if (!audioFocusRequestResult) {
            WelderexLogApi.eLog("DaoAppAudioPlayer->playAudio()->onError() audioFocusRequestResult=$audioFocusRequestResult")
            try {
              // A refused focus request reports an error and clears prepared, so the source must
              // be loaded again.
              listener?.onAudioError()
              mediaPlayer.reset()
              prepared = false
            } catch (e: Exception) {
              WelderexLogApi.exception("DaoAppAudioPlayer", e)
            }
          } else {
            try {
              // Example: speed 1.5 on API 23 or later goes through playbackParams; 1.0, 0 or a
              // negative value uses start().
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && speed > 0f && speed != 1f) {
                // A non-zero speed in setPlaybackParams also starts playback; start() is the fallback on failure.
                runCatching {
                  val playbackParams = mediaPlayer.playbackParams
                  PlaybackParamsUtils.setSpeed(playbackParams, speed)
                  mediaPlayer.playbackParams = playbackParams
                }.onFailure { mediaPlayer.start() }
              } else {
                mediaPlayer.start()
              }
              // Reached after either path; if start throws, the catch resets and onAudioStart is
              // not sent.
              listener?.onAudioStart()
            } catch (e: Exception) {
              mediaPlayer.reset()
              WelderexLogApi.exception("DaoAppAudioPlayer", e)
            }
          }
        }
      }
    } catch (e: Exception) {
      WelderexLogApi.exception("DaoAppAudioPlayer", e)
    }
  }

  companion object
}
