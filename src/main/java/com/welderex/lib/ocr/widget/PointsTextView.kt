/*
 * Covers each translated OCR line with a white box and writes the translated label into it.
 * setResults stores the lines. onDraw takes each line's four fixedPoints, offsets them down by
 * topExtra, fills their bounding box and then draws the label shrunk to fit.
 */
package com.welderex.lib.ocr.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.welderex.lib.ocr.paddle.OcrResultModel

@SuppressLint("ResourceAsColor")
class PointsTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val strokePaint = Paint().apply {
        this.color = Color.parseColor("#FFFFFFFF")
        this.style = Paint.Style.FILL
        this.strokeWidth = 10f
    }

    private val labelPaint = Paint().apply {
        this.textSize = 50f
        this.color = Color.GRAY
    }

    private var results: List<OcrResultModel> = emptyList()

    /** Lines to draw; each needs its fixedPoints mapped onto this view. */
    fun setResults(results: List<OcrResultModel>) {
        this.results = results
    }
    var topExtra = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        results.forEach { r ->
            if (r.translatedLabel.isNullOrEmpty()) return@forEach
            // Lines without a translated label were skipped above. Every remaining line must have
            // at least four fixedPoints.
            val p0 = r.fixedPoints[0]
            val p1 = r.fixedPoints[1]
            val p2 = r.fixedPoints[2]
            val p3 = r.fixedPoints[3]

            // The box is the bounding rectangle of all four points, so it also covers a tilted
            // quadrilateral.
            val left = minOf(p0.x, p1.x, p2.x, p3.x)
            val top = minOf(p0.y + topExtra, p1.y + topExtra, p2.y + topExtra, p3.y + topExtra)
            val right = maxOf(p0.x, p1.x, p2.x, p3.x)
            val bottom = maxOf(p0.y + topExtra, p1.y + topExtra, p2.y + topExtra, p3.y + topExtra)

            canvas.drawRect(Rect(left, top.toInt(), right, bottom.toInt()), strokePaint)

            val label = r.translatedLabel ?: r.label!!
            // p0 and p2 are treated as opposite corners: their x gap limits the width and their y
            // gap sets the starting size.
            val maxTextWidth = (p2.x - p0.x).toFloat()
            val maxTextHeight = (p2.y - p0.y).toFloat()
            labelPaint.textSize = maxTextHeight
            var textSize = maxTextHeight
            // For example, a 40 px tall line starts at size 40 and drops by 1 until the label's
            // measured width fits p2.x - p0.x. The loop stops once the size reaches 0.
            while (labelPaint.measureText(label) > maxTextWidth || labelPaint.textSize > maxTextHeight) {
                textSize -= 1f
                labelPaint.textSize = textSize
                if (textSize <= 0f) break
            }
            // Sizes below 10 are raised to 10, so a label can overflow a very small box.
            if (textSize < 10f) {
                textSize = 10f
            }
            labelPaint.textSize = textSize

            labelPaint.measureText(label)
            val textHeight = labelPaint.textSize

            // Adding half the size to the box's vertical middle puts the text baseline roughly
            // centred.
            canvas.drawText(label, left.toFloat(), (top + bottom) / 2f + textHeight / 2, labelPaint)
        }
    }
}
