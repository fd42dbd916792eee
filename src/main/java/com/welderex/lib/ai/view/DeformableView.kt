/*
 * Draws a gradient-filled shape whose top edge is a quadratic curve pulled toward the finger, with
 * three circular labels laid over it: English, close and Chinese. It turns touches on those
 * circles into listener calls. onSizeChanged must run before drawing or touch handling, because it
 * builds the gradient and the label centres that onDraw and onTouchEvent index into. Down and move
 * events move the curve's control point and the highlighted label, and firing the language
 * callbacks while over a language circle. An up event calls onClose only if it ends on the close
 * circle. While forceLang is set, only the close circle is drawn and hit-tested.
 */
package com.welderex.lib.ai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.welderex.log.api.WelderexLogApi
import kotlin.math.max
import kotlin.math.sqrt

class DeformableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    abstract interface OnUserTouchListener {
        abstract fun onChineseSelected()
        abstract fun onEnglishSelected()
        abstract fun onClose()
    }


    /**
     * Its shader is replaced with the current gradient on every draw.
     */
    private val backgroundPaint = Paint()
        .apply {
            color = Color.LTGRAY
            style = Paint.Style.FILL
        }

    /**
     * This paint also fills the circles. With scaledDensity 2.75, textSize is (44 + 0.5).toInt() =
     * 44 px.
     */
    private val textPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        // 16sp 转 px，取不到屏幕参数时按 1 倍计算
        textSize = (16 * (context.resources?.displayMetrics?.scaledDensity ?: 1f) + 0.5f).toInt()
            .toFloat()
    }
    private val path = Path()
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Float copies of the last size from onSizeChanged, used for the curve and the label layout.
     */
    private var height = 0f
    private var width = 0f

    /**
     * In pixels; used both as the drawn radius and as the hit-test distance.
     */
    private val circleRadius = 90f
    /**
     * Parallel to labels by index; stays empty until onSizeChanged fills it.
     */
    private val labelPoints = mutableListOf<PointF>()

    // 标签：英文、关闭、中文
    private val labels = arrayOf("英文", "Ｘ", "中文")

    /**
     * Index into labels of the circle under the finger, or -1 for none.
     */
    private var touchIdx = -1

    var gradient: RadialGradient? = null

    var onUserTouchListener: OnUserTouchListener? = null

    // 强制语言
    var forceLang: String? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.reset()
        path.moveTo(0f, height)

        // Calculate the Y position of the control point to create the upward bulge
        val minimumY = height * 0.3f
        // The control point never rises above 30% of the height. With height 1000 and a touch at y
        // 100, the control sits at 300 and the curve's middle peaks at (1000 + 300) / 2 = 650.
        val controlPointY = if (touchY < minimumY) minimumY else touchY

        // Create the bulging curve using quadTo with the calculated control point
        path.quadTo(touchX, controlPointY, width, height)

        // Close the path
        path.lineTo(width, height)
        path.close()
        // Reassigned on each draw so the gradient from the latest onSizeChanged is used.
        backgroundPaint.shader = gradient
        canvas.drawPath(path, backgroundPaint)

        labels.forEachIndexed { i, label ->
            if (forceLang != null) {
                // In forced-language mode, the English (0) and Chinese (2) circles are skipped, so
                // only the close circle is drawn.
                if (i in arrayOf(0, 2)) {
                    return@forEachIndexed
                }
            }
            // Needs the points from onSizeChanged; on an empty list this indexing throws.
            val point = labelPoints[i]
            // The highlighted circle is translucent white with black text; the others are
            // translucent black with white text.
            val circleColor = if (i == touchIdx) "#94FFFFFF" else "#94000000"
            textPaint.color = Color.parseColor(circleColor)
            canvas.drawCircle(point.x, point.y, circleRadius, textPaint)
            val textColor = if (i == touchIdx) Color.BLACK else Color.WHITE
            textPaint.color = textColor
            // Shifting the baseline down by a third of the text size roughly centres the glyphs;
            // at 44 px that is about 14.7 px.
            canvas.drawText(label, point.x, point.y + textPaint.textSize / 3, textPaint)
        }
    }

    /**
     * 大小改变回调
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
        val startColor = Color.parseColor("#FFF7F7F7")
        val endColor = Color.parseColor("#FFD4D4D4")
        // The starting control y of 20% is raised to 30% by the clamp in onDraw.
        touchX = (width / 2)
        touchY = height * 0.2f
        val centerX = width / 2
        val centerY = height / 2
        // The radius is half the larger side, so the gradient reaches the edges along the longer
        // axis.
        val largestDimension = max(centerX, centerY)
        // 将标签居中
        val labelSpacing = w / (labels.size + 1)
        gradient =
            RadialGradient(
                centerX.toFloat(),
                centerY.toFloat(),
                largestDimension.toFloat(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )

        labelPoints.clear()
        // For w = 1080: labelSpacing = 1080 / 4 = 270, close at x 540, English at 90 + 60 = 150,
        // Chinese at 1080 - 150 = 930.
        labels.forEachIndexed { index, label ->
            val x: Float = when (index) {
                1 -> (labelSpacing * (index + 1)).toFloat()
                0 -> 0f + circleRadius + 60
                2 -> this.width - circleRadius - 60
                else -> 0f
            }
            // The close circle sits 80 px above the vertical centre; the language circles sit on
            // it.
            val y = height / 2 + (if (index == 1) -80f else 0f)
            labelPoints.add(PointF(x, y))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Compares the raw action rather than the masked one, so secondary-pointer actions fall
        // through to the logging branch.
        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN) {
            touchX = event.x
            touchY = event.y
            var selectedLabelIndex = -1
            val touchPoint = PointF(event.x, event.y)
            for (i in labelPoints.indices) {
                // In forced-language mode, only the close circle can be hit.
                if (forceLang != null && i != 1) continue
                val labelPoint = labelPoints[i]
                val distance = sqrt(
                    ((touchPoint.x - labelPoint.x) * (touchPoint.x - labelPoint.x) +
                            (touchPoint.y - labelPoint.y) * (touchPoint.y - labelPoint.y)).toDouble()
                )
                // The first circle whose centre lies within circleRadius wins.
                if (distance <= circleRadius) {
                    selectedLabelIndex = i
                    break
                }
            }

            touchIdx = selectedLabelIndex
            // The language callbacks fire on every down or move event while the finger stays over
            // a circle, so they can repeat many times in one gesture.
            when (touchIdx) {
                0 -> {
                    onUserTouchListener?.onEnglishSelected()
                }

                2 -> {
                    onUserTouchListener?.onChineseSelected()

                }
            }
            invalidate()
            return true
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // 触摸完成
            when (touchIdx) {
                // Close fires only on ACTION_UP over the close circle; ACTION_CANCEL just clears
                // the highlight.
                1 -> if (event.action == MotionEvent.ACTION_UP) onUserTouchListener?.onClose()
            }
            touchIdx = -1
            invalidate()
            return true
        } else {
            // Other actions are logged and still reported as consumed.
            WelderexLogApi.error("DeformableView", "${event.actionMasked}")
        }
        return true
    }

    /**
     * 强制语言模式
     * @param lang 为空时中英文都展示
     */
    fun setForceLangMode(lang: String?) {
        // Any non-null value hides both language circles; this view does not inspect the value
        // itself.
        forceLang = lang
        invalidate()
    }
}
