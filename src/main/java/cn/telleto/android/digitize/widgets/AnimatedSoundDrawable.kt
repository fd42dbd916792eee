/*
 * Shows one of several frame drawables, loaded from resource ids through the application context,
 * and advances the frame on a fixed-rate timer. start() replaces any running timer; each tick
 * moves frameIndex on and calls the listener so the host can redraw. stop() cancels the timer,
 * returns to frame 0 and notifies once more. draw() paints only the current frame, stretched to
 * this drawable's bounds.
 */
package cn.telleto.android.digitize.widgets

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.welderex.framework.base.AppBaseApplication

/**
 * Sound icon that steps through its frames (soundRids) every 300 ms while running; the listener is
 * told of each frame so the host view can redraw.
 */
class AnimatedSoundDrawable(private val soundRids: IntArray, private val listener: UpdateListener?) : Drawable() {

    interface UpdateListener {
        fun onUpdate()
    }

    private val frames: List<Drawable?> = soundRids.map { ContextCompat.getDrawable(AppBaseApplication.getInstance(), it) }
    private var frameIndex = 0
    private var timer: java.util.Timer? = null

    init {
        // The bounds start at the first frame's intrinsic size, so a host can size the drawable
        // before any layout.
        frames.firstOrNull()?.let { setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
    }

    fun start() {
        timer?.cancel()
        timer = kotlin.concurrent.fixedRateTimer(name = "sound_span_timer", initialDelay = 300L, period = 300L) {
            // coerceAtLeast(1) keeps the modulus non-zero when no resource ids were given; with 3
            // frames the index runs 1, 2, 0, 1.
            frameIndex = (frameIndex + 1) % frames.size.coerceAtLeast(1)
            listener?.onUpdate()
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
        frameIndex = 0
        listener?.onUpdate()
    }

    override fun draw(canvas: Canvas) {
        frames.getOrNull(frameIndex)?.let {
            it.bounds = bounds
            it.draw(canvas)
        }
    }

    override fun getIntrinsicWidth() = frames.firstOrNull()?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight() = frames.firstOrNull()?.intrinsicHeight ?: -1

    override fun setAlpha(alpha: Int) {
        frames.forEach { it?.alpha = alpha }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        frames.forEach { it?.colorFilter = colorFilter }
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
