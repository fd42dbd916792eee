/*
 * Shows one bitmap fitted to the view, which the user can pinch to zoom and drag to move.
 * setBackgroundBitmap sets a fit scale, the ScaleGestureDetector multiplies it, and onTouchEvent
 * keeps a drag offset. onDraw reads both to center the scaled bitmap and shift it by the offset.
 * scaleFactor, left and top are shared between the gesture code, onDraw and getScaledBitmap.
 */
package com.welderex.lib.ocr.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import com.welderex.log.api.WelderexLogApi

import kotlin.math.max
import kotlin.math.min

class FullScreenCanvasView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint = Paint()
    private var backgroundBitmap: Bitmap? = null
    private val path = Path()
    private val matrix = Matrix()

    /**
     * Top-left corner of the centered bitmap, refreshed in each onDraw; it does not include the
     * drag offset.
     */
    var left = 0f
    var top = 0f
    var scaleFactor = 1.0f

    var scaling = false

    private val scaleDetector: ScaleGestureDetector

    var moveStartX = 0f
    var moveStartY = 0f
    /**
     * Offset from the latest ACTION_DOWN point, not added to earlier drags.
     */
    var moveAmountX = 0f
    var moveAmountY = 0f

    init {
        paint.setColor(Color.BLACK)
        paint.setStrokeWidth(8f)
        paint.setStyle(Paint.Style.STROKE)
        paint.setAntiAlias(true)

        scaleDetector = ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    scaleFactor *= detector.scaleFactor

                    // 限制缩放范围，防止过大或过小
                    scaleFactor = max(0.1f, min(scaleFactor, 3.0f))
                    WelderexLogApi.error("FullScreenCanvasView", "scaleFactor:$scaleFactor")

                    invalidate()
                    return true
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    scaling = true
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    scaling = false
                    super.onScaleEnd(detector)
                }
            })
    }

    /**
     * Requires a bitmap to be set; returns a new bitmap at the current scale, e.g. 2160 x 1440 at
     * 0.5 gives 1080 x 720.
     */
    fun getScaledBitmap(): Bitmap {
        return Bitmap.createScaledBitmap(
            backgroundBitmap!!, (backgroundBitmap!!.width * scaleFactor).toInt(),
            (backgroundBitmap!!.height * scaleFactor).toInt(),
            true
        )
    }

    fun setBackgroundBitmap(bitmap: Bitmap) {
        this.backgroundBitmap = bitmap

        val viewWidth = getWidth()
        val viewHeight = getHeight()
        val imageWidth = this.backgroundBitmap!!.width
        val imageHeight = this.backgroundBitmap!!.height

        // Fits the whole image: a 1080 x 1920 view and a 2160 x 1440 image give min(0.5, 1.33) =
        // 0.5. The view size must already be known, since a width or height of 0 makes the scale
        // 0.
        scaleFactor = min(
            (viewWidth.toFloat() / imageWidth).toDouble(),
            (viewHeight.toFloat() / imageHeight).toDouble()
        ).toFloat()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        // The drag offset is applied before drawing and undone by restore, so it moves only the
        // bitmap.
        canvas.translate(moveAmountX, moveAmountY)

        if (backgroundBitmap != null) {
            val viewWidth = getWidth()
            val viewHeight = getHeight()

            val bWidth = backgroundBitmap!!.width
            val bHeight = backgroundBitmap!!.height
            val scaledWidth = bWidth * scaleFactor
            val scaledHeight = bHeight * scaleFactor

            left = (viewWidth - scaledWidth) / 2
            // Centers the scaled image; with the numbers above the image is 720 high, so top is
            // (1920 - 720) / 2 = 600.
            top = (viewHeight - scaledHeight) / 2

            val dRect = Rect(
                left.toInt(),
                top.toInt(),
                (left + scaledWidth).toInt(),
                (top + scaledHeight).toInt()
            )
            val sRect = Rect(0, 0, bWidth, bHeight)
            canvas.drawBitmap(backgroundBitmap!!, sRect, dRect, paint)
        }

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size is the bitmap's own pixel size, or 0 x 0 before any bitmap is set,
        // whatever the parent offers.
        setMeasuredDimension(backgroundBitmap?.width ?: 0, backgroundBitmap?.height ?: 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 移动相关逻辑
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                moveStartX = event.x
                moveStartY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                moveAmountX = event.x - moveStartX
                moveAmountY = event.y - moveStartY
                invalidate()
            }
        }
        // Every event also reaches the scale detector, so a two-finger pinch updates the drag
        // offset as well.
        scaleDetector.onTouchEvent(event)

        return true
    }
}
