/*
 * Wraps AudioManager's AudioFocusRequest API for subclasses. requestAudioFocus builds a request
 * tied to one shared listener and keeps it; abandonAudioFocus hands that kept request back and
 * clears it. The listener routes focus changes to whatever getFocusRequestCallback returns, so a
 * subclass overrides it to hear gains and losses.
 */
package com.welderex.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

/**
 * Base of the players and recognizers: requests and gives up audio focus, and tells the
 * subclass's callback when focus is gained or lost.
 */
abstract class AppAudioFocusHandler {

    interface OnAudioFocusRequestCallback {
        fun onFocusGained()
        fun onFocusLost()
    }

    companion object {
        /** Requests focus for [handler] and runs [onGranted] once it is granted. */
        @JvmStatic
        fun requestFocus(handler: AppAudioFocusHandler, durationHint: Int, onGranted: () -> Unit, streamType: Int) {
            // onGranted runs at once and only if focus is granted immediately; a refused request
            // skips it.
            if (handler.requestAudioFocus(durationHint, streamType)) onGranted()
        }
    }

    private var focusRequest: AudioFocusRequest? = null

    open fun getFocusRequestCallback(): OnAudioFocusRequestCallback? = null

    /**
     * Looked up from the application on each access; if it is null, requests report false.
     */
    private val audioManager: AudioManager?
        get() = AppBaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * AUDIOFOCUS_GAIN reports a gain, every negative change (the loss kinds) reports a loss, and
     * any other value is ignored.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { change ->
        if (change == AudioManager.AUDIOFOCUS_GAIN) getFocusRequestCallback()?.onFocusGained()
        else if (change < 0) getFocusRequestCallback()?.onFocusLost()
    }

    @JvmOverloads
    fun requestAudioFocus(durationHint: Int, streamType: Int = AudioManager.STREAM_MUSIC): Boolean {
        val request = AudioFocusRequest.Builder(durationHint)
            .setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(streamType).build())
            .setOnAudioFocusChangeListener(focusListener)
            .build()
        // Kept so abandonAudioFocus releases this same request object.
        focusRequest = request
        val result = audioManager?.requestAudioFocus(request)
        WelderexLogApi.dLog("requestAudioFocus() durationHint=$durationHint result=$result")
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonAudioFocus() {
        focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        focusRequest = null
    }
}
