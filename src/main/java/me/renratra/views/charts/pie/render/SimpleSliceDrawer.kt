/*
 * Draws each pie slice as a stroked arc, so the slices together form a ring inside a square
 * centered in the drawing area.
 */
package me.renratra.views.charts.pie.render

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.drawscope.DrawScope
import me.renratra.views.charts.pie.PieChartData

class SimpleSliceDrawer : ISliceDrawer {
    /**
     * One lazily built paint is reused, and its color and width are overwritten on every call.
     */
    private val sectorPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = PaintingStyle.Stroke
        }
    }

    override fun drawSlice(
        scope: DrawScope,
        canvas: Canvas,
        area: Size,
        startAngle: Float,
        sweepAngle: Float,
        slice: PieChartData.Slice
    ) {
        // Ring thickness is 12.5% of the shorter side, so a 200x100 area gives a thickness of
        // 12.5.
        val thickness = (if (area.width > area.height) area.height else area.width) * 25f / 200f
        // This is half the thickness because the stroke straddles the arc path, so insetting by it
        // keeps the ring inside the square.
        val offset = 25f * (if (area.width > area.height) area.height else area.width) / 200f / 2f
        // These values center the square: for 200x100, halfDiff is 50, vHalfDiff is 0, and the
        // rect spans 56.25..143.75 by 6.25..93.75.
        val halfDiff = maxOf(0f, (area.width - area.height) / 2f)
        val vHalfDiff = maxOf(0f, (area.height - area.width) / 2f)
        val rect1 = Rect(offset + halfDiff, offset + vHalfDiff, area.width - offset - halfDiff, area.height - offset - vHalfDiff)
        sectorPaint.apply {
            color = slice.color
            strokeWidth = thickness
        }
        canvas.drawArc(rect1, startAngle, sweepAngle, false, sectorPaint)
    }
}
