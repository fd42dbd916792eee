/*
 * Image view that, once given frame resource ids, swaps its image on a 300 ms fixed-rate timer
 * while playing and goes back to the first frame on stop. The timer thread only posts the image
 * change to the view. playing is checked both on the tick and inside the posted block, so a stop
 * between the two leaves frame 0 showing.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

/**
 * Play button that cycles its frames (setDrawableArr) while its sound plays, and shows frame 0 when
 * stopped.
 */
class AudioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var drawables: IntArray? = null
    private var playing = false
    private var soundTimer: Timer? = null
    private var frameIndex = 0

    fun isPlaying(): Boolean = playing

    fun setDrawableArr(drawableArr: IntArray) {
        drawables = drawableArr
        if (drawableArr.isNotEmpty()) setImageResource(drawableArr[0])
    }

    fun startAnim() {
        val frames = drawables
        if (frames == null || frames.isEmpty()) return
        playing = true
        soundTimer?.cancel()
        soundTimer = fixedRateTimer(name = "audio_timer", initialDelay = 300L, period = 300L) {
            // frameIndex is incremented before use, so the first tick shows frame 1 and the modulo
            // wraps to frame 0 after the last one.
            if (playing) post { if (playing) setImageResource(frames[++frameIndex % frames.size]) }
        }
    }

    fun stopAnim() {
        playing = false
        soundTimer?.cancel()
        soundTimer = null
        frameIndex = 0
        drawables?.takeIf { it.isNotEmpty() }?.let { post { setImageResource(it[0]) } }
    }

    fun startAudioAnimation() = startAnim()

    fun stopAudioAnimation() = stopAnim()
}
