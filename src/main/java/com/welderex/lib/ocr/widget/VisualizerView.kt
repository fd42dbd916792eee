package com.welderex.lib.ocr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws a row of rounded vertical bars centred on the view's middle line. Each bar's height is its
 * entry in levels times the view height.
 */
class VisualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    internal val barPaint = Paint()
    private val barCount = 30 // 根据需要调整条数
    /**
     * Entries are fractions of the view height. The loop follows this array's length, so a
     * replacement array of another size changes the bar count.
     */
    internal var levels = FloatArray(barCount) // 每个条形的高度比例

    init {
        barPaint.color = Color.parseColor("#FF991D")
        barPaint.strokeWidth = 1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer division: a width of 100 gives spacing 100 / 30 = 3 and barWidth 1, leaving 10
        // px unused on the right.
        val barWidth = width / barCount / 2
        val spacing = width / barCount
        for (i in levels.indices) {
            val level = levels[i] * height
            val baseHeight = 2f
            // Bars are at least 2 px tall, so a level of 0 still shows a line.
            val barHeight: Float = with(level) {
                if (this < baseHeight) {
                    baseHeight
                } else {
                    this
                }
            }
            // Each bar starts at its index times the spacing. With spacing 10, bar 2 spans 20 to
            // 25.
            val left = i * spacing
            // Centring: with height 80 and level 0.5 the bar is 40 tall and runs from 20 to 60.
            val top = (height - barHeight) / 2.0f
            val right = left + barWidth
            canvas.drawRoundRect(left.toFloat(), top, right.toFloat(), top + barHeight, 16f, 16f, barPaint)
        }
    }

}
