/*
 * setCurrentProgress sets a target, and start begins a main-thread loop that raises the shown
 * progress by one every 10 ms until it reaches that target, redrawing at each step. onDraw fills
 * the width in proportion to progress over maxProgress.
 */
package com.welderex.framework.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.welderex.framework.R

/**
 * Horizontal download progress bar out of maxProgress: once started, the drawn progress moves
 * step by step up to the last value given by setCurrentProgress.
 */
class AppProgressLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The loop keeps polling every 10 ms while this is true, even after it reaches the target;
     * setting it false ends the loop at its next run.
     */
    var running = false
    var progress = 0
    var maxProgress = 100
    /**
     * Target that the shown progress climbs toward, clamped to 0..maxProgress.
     */
    private var currentProgress = 0
    val progressHandler = Handler(Looper.getMainLooper())
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!running) return
            if (progress < currentProgress) {
                progress++
                postInvalidate()
            }
            // Reposts itself whether or not it moved, so a later, higher target is picked up
            // without another start call.
            progressHandler.postDelayed(this, 10)
        }
    }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.base_bg_color) }
    private val loadedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.hub_color_indicator_fill) }

    init {
        // FrameLayout skips onDraw by default; without this line the bar would never be drawn.
        setWillNotDraw(false)
    }

    fun start() {
        running = true
        // Removing any queued run first keeps repeated start calls from running two loops at once.
        progressHandler.removeCallbacks(progressRunnable)
        progressHandler.post(progressRunnable)
    }

    fun setCurrentProgress(value: Int) {
        currentProgress = value.coerceIn(0, maxProgress)
        // A lower target moves the shown progress down at once instead of stepping down.
        if (currentProgress < progress) progress = currentProgress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), emptyPaint)
        // With progress 30 of 100 on a 300 px wide view, the fill ends at x = 90.
        canvas.drawRect(0f, 0f, width * progress.toFloat() / maxProgress, height.toFloat(), loadedPaint)
    }
}
