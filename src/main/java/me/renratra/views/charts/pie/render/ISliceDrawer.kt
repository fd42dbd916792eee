/*
 * Defines how one pie slice is drawn: an implementation paints the slice's arc from startAngle
 * through sweepAngle onto the canvas, within area.
 */
package me.renratra.views.charts.pie.render

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import me.renratra.views.charts.pie.PieChartData

interface ISliceDrawer {
    fun drawSlice(
        scope: DrawScope,
        canvas: Canvas,
        area: Size,
        startAngle: Float,
        sweepAngle: Float,
        slice: PieChartData.Slice
    )
}
