/*
 * List decoration that reserves one pixel below each row. It draws a grey dashed line (8 px dash,
 * 6 px gap) across the list's padded width under every attached child except the last.
 */
package cn.telleto.android.digitize.widgets

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Dashed one-pixel line between the rows of a list (none after the last row).
 */
class DashDividerDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#DDDDDD")
        strokeWidth = 1f
        pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f)
    }
    private val path = Path()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 1)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        // Only attached children are visited, so the last row on screen gets no line even when
        // more rows follow below it.
        for (i in 0 until parent.childCount - 1) {
            // Adding half a pixel centres the one-pixel stroke in the one-pixel offset reserved
            // under the row.
            val y = parent.getChildAt(i).bottom + 0.5f
            path.reset()
            path.moveTo(left, y)
            path.lineTo(right, y)
            canvas.drawPath(path, paint)
        }
    }
}
