/*
 * Fills the whole view with a background colour, then draws a progress rectangle from the left
 * edge whose width is the clamped percent of the view's width.
 */
package com.welderex.framework.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.welderex.framework.R

/**
 * Thin horizontal bar showing how much of the media has played, in percent.
 */
class AppMediaProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var progress: Float = 0f
        set(value) {
            // Values outside 0..100 are clamped, so 150 becomes 100, and each set redraws the bar.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.base_bg_color) }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.hub_color_indicator_fill) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        // At progress 40 on a 200 px wide view, the fill ends at x = 80.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), progressPaint)
    }
}
