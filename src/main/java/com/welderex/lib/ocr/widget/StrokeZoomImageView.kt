/*
 * Lets the user draw a freehand stroke over a zoomable image and reports when the drawing ends.
 * The touch handler builds a smoothed path that onDraw paints on top of the image. On lift, if a
 * listener is set, BitmapCropper is run with the path and the listener is notified; the path is
 * then cleared.
 */
package com.welderex.lib.ocr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.lib.ocr.api.BitmapCropper

class StrokeZoomImageView(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int
) :
    WelderexZoomImageView(context, attr, defStyle) {
    private val strokePaint: Paint = Paint().apply {
        this.color = Color.BLACK
        this.strokeWidth = 8f
        this.style = Paint.Style.STROKE
        this.isAntiAlias = true
    }

    private val strokePath = Path()
    private var lastX = 0f
    private var lastY = 0f
    var onBitmapCroppedListener: OnBitmapCroppedListener? = null

    /**
     * This two-argument form is the one layout inflation calls.
     */
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(strokePath, strokePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true claims the gesture so later move and up events reach this view;
                // the parent class does not see the down.
                strokePath.moveTo(event.x, event.y)
                lastX = event.x
                lastY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The previous point is the control point and the midpoint is the end point, which
                // smooths the line between touch samples.
                strokePath.quadTo(lastX, lastY, (lastX + event.x) / 2, (lastY + event.y) / 2)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // The listener gets no arguments; it is only called after cropBitmap returns.
                onBitmapCroppedListener?.let{ l->
                    BitmapCropper.cropBitmap(this, strokePath, 30)
                        .apply {
                            l.onBitmapCropped()
                        }
                }
                // The reset comes after cropping because cropBitmap reads the path.
                strokePath.reset()
                invalidate()
                return super.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }

    fun interface OnBitmapCroppedListener {
        fun onBitmapCropped()
    }
}
