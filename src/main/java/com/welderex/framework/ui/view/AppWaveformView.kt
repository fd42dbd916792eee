/*
 * Each updateAmplitude clamps the level to 0.05..1, moves the phase back by 0.3 radians and asks
 * for a redraw from any thread. onDraw samples the curve every 4 px across the width and joins the
 * samples with lines into a sine of two full waves around the vertical middle.
 */
package com.welderex.framework.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.welderex.framework.R
import kotlin.math.PI
import kotlin.math.sin

/**
 * Voice level view: a sine wave whose height follows the last amplitude (0..1 of full height)
 * reported by updateAmplitude, moving on each update.
 */
class AppWaveformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var amplitude = 0.05
    private var phase = 0.0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.hub_color_indicator_fill)
    }

    fun updateAmplitude(amplitude: Double) {
        this.amplitude = amplitude.coerceIn(0.05, 1.0)
        // Changing the phase on every update shifts the wave sideways, so it moves as levels
        // arrive.
        phase -= 0.3
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mid = height / 2f
        var lastY = mid
        for (x in 0..width step 4) {
            // x / width * 2 gives two periods across the view. Amplitude 1 reaches the top and
            // bottom edges; the 0.05 floor keeps a small wave near the middle.
            val y = (mid + amplitude * mid * sin(2 * PI * x / width * 2 + phase)).toFloat()
            // Each line runs from the previous sample to this one, so the sample at x = 0 only
            // seeds lastY.
            if (x > 0) canvas.drawLine((x - 4).toFloat(), lastY, x.toFloat(), y, paint)
            lastY = y
        }
    }
}
