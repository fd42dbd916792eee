/*
 * Draws a ring from progressValue, which setProgress clamps to 0..100 and redraws on each change.
 * The Int progress property writes through setProgress and reads back the value truncated to an
 * Int. onDraw lays the full grey track first, then the coloured arc on top of it.
 */
package com.welderex.framework.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.welderex.framework.R

/**
 * Ring showing a progress out of 100, clockwise from 12 o'clock over a grey track.
 */
class AppCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var progressValue = 0f
    /**
     * A 3 dp stroke converted to pixels, shared by both paints.
     */
    private val barWidth = 3 * resources.displayMetrics.density
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = barWidth
        color = ContextCompat.getColor(context, R.color.base_gray)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = barWidth
        // Rounded caps on the progress arc only; the track is a closed circle.
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.hub_color_indicator_fill)
    }
    private val rect = RectF()

    var progress: Int
        get() = progressValue.toInt()
        set(value) = setProgress(value.toFloat())

    fun setProgress(progress: Float) {
        progressValue = progress.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = barWidth / 2
        // Inset by half the stroke width, so the outer edge of the ring sits at the padding
        // instead of being clipped.
        rect.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(rect, 0f, 360f, false, backgroundPaint)
        // Starts at -90°, which is 12 o'clock, and sweeps 3.6° per percent, so 100 makes a full
        // circle and 25 sweeps 90°.
        canvas.drawArc(rect, -90f, progressValue * 3.6f, false, progressPaint)
    }
}
