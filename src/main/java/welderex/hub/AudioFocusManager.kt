/*
 * Requests and releases audio focus for media playback, and turns the system's focus callbacks
 * into gained and lost events on the subclass's focusListener. On Android O and later, one lazily
 * built AudioFocusRequest, with callbacks on the main looper, is reused for every request and
 * release. Older versions use the stream-based calls. Two lock-guarded flags remember a delayed
 * grant or a transient loss, so a later AUDIOFOCUS_GAIN is forwarded only while one of them is
 * set.
 */
package welderex.hub

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

abstract class AudioFocusManager : AudioManager.OnAudioFocusChangeListener {

    private val tag: String by lazy{ AudioFocusManager::class.java.simpleName }

    private val audioManager: AudioManager by lazy {
        AppBaseApplication.requireInstance()
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private val lock = Any()

    /**
     * On O and later this is read once, when focusRequest is first built, so later changes reach
     * only the pre-O request.
     */
    var focusGainType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
    abstract val focusListener: FocusListener

    private var contentType: Int? = null

    /**
     * Created on first use and then kept. The content type falls back to music when contentType is
     * null.
     */
    private val focusRequest by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(focusGainType).run {
                setAudioAttributes(
                    AudioAttributes.Builder().run {
                        setUsage(AudioAttributes.USAGE_MEDIA)
                        setContentType(contentType ?: AudioAttributes.CONTENT_TYPE_MUSIC)
                        this
                    }.build()
                )
                // Allowing delayed gain lets the system answer AUDIOFOCUS_REQUEST_DELAYED and send
                // AUDIOFOCUS_GAIN later.
                setAcceptsDelayedFocusGain(true)
                setWillPauseWhenDucked(true)
                setOnAudioFocusChangeListener(this@AudioFocusManager, Handler(Looper.getMainLooper()))
                build()
            }
        } else null
    }

    interface FocusListener {
        fun onFocusLost()
        fun onFocusGained()
    }

    private var focusDelayed = false
    private var transientLoss = false

    fun requestAudioFocus(
        focusGainType: Int? = null,
        playbackStarter: AudioPlaybackStarter? = null
    ) {
        if (focusGainType != null) {
            this.focusGainType = focusGainType
        }
        this.contentType = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Cleared before each request so that a delayed answer to an earlier call cannot make
            // the next gain count.
            focusDelayed = false
            if (focusRequest == null) {
                playbackStarter?.invoke(true)
            } else {
                val requestAudioFocus = audioManager.requestAudioFocus(focusRequest!!)
                synchronized(lock) {
                    // Only a grant allows playback now. A delayed answer also gives false, but it
                    // sets focusDelayed so that the later gain calls onFocusGained.
                    val playbackNowAuthorized = when (requestAudioFocus) {
                        AudioManager.AUDIOFOCUS_REQUEST_FAILED -> false
                        AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> true
                        AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                            focusDelayed = true
                            false
                        }
                        else -> false
                    }
                    playbackStarter?.invoke(playbackNowAuthorized)
                    WelderexLogApi.nLog(
                        "$tag->" + "handleAudioFocus() requestAudioFocus=$requestAudioFocus playbackNowAuthorized=$playbackNowAuthorized"
                    )
                }
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val audioFocusRequest = audioManager.requestAudioFocus(
                this, AudioManager.STREAM_MUSIC, this.focusGainType
            )
            playbackStarter?.invoke(audioFocusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        WelderexLogApi.debug(tag, "onAudioFocusChange() focusChange=$focusChange")

        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // A gain with neither flag set, as after a permanent loss, is ignored.
                if (focusDelayed || transientLoss) {
                    synchronized(lock) {
                        focusDelayed = false
                        transientLoss = false
                    }
                    focusListener.onFocusGained()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                synchronized(lock) {
                    transientLoss = false
                    focusDelayed = false
                }
                focusListener.onFocusLost()
            }
            // A duckable loss is handled like a transient one: onFocusLost is called, and
            // transientLoss lets the next gain call onFocusGained.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                synchronized(lock) {
                    transientLoss = true
                    focusDelayed = false
                }
                focusListener.onFocusLost()
            }
        }
    }

    fun releaseAudioFocus() {
        WelderexLogApi.debug(tag, "releaseAudioFocus()")

        // On O and later, the abandoned request is the same kept object that was used to request
        // focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest!!)
            }
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

}
