/*
 * Draws a ring progress indicator: a full-circle track with a round-capped arc over it whose sweep
 * is the progress percentage. Each assignment to progress is clamped to 0..100 and triggers a
 * redraw. updateProgress turns a value and a maximum into that percentage.
 */
package cn.telleto.android.digitize.widgets

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R

/**
 * Ring showing progress out of 100, drawn clockwise from 12 o'clock over a light track.
 */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    @JvmField
    var progressAnimator: Animator? = null

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    private val strokeWidthPx = 3 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        color = ContextCompat.getColor(context, R.color.theme_color_half)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.theme_color)
    }
    private val rect = RectF()

    fun updateProgress(value: Int, max: Int) {
        // A non-positive max gives 0 instead of dividing by zero; e.g. 30 of 120 gives 25, which
        // the setter then clamps.
        progress = if (max <= 0) 0f else value * 100f / max
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidthPx / 2
        // Insetting by half the stroke keeps the whole stroke inside the padded area, since a
        // stroke is centred on its path.
        rect.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(rect, 0f, 360f, false, trackPaint)
        // Starting at -90 degrees puts the arc's start at the top, at 3.6 degrees per percent;
        // e.g. 25 sweeps 90 degrees clockwise.
        canvas.drawArc(rect, -90f, progress * 3.6f, false, progressPaint)
    }
}
