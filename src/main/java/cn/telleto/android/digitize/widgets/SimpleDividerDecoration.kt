/*
 * Paints a horizontal divider drawable under every visible RecyclerView child, spanning the list's
 * width inside its left and right padding. The same bounds are drawn twice per frame: once in
 * onDraw, beneath the item views, and again in onDrawOver, on top of them.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R

class SimpleDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * getDrawable may return null, so every later !! use throws if this resource cannot be loaded.
     */
    private val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.list_line_divider)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // With no attached children lastPosition is -1, so the range 0..-1 is empty and nothing is
        // drawn.
        val lastPosition = parent.childCount - 1
        (0..lastPosition).forEach { i ->
            val orphan = parent.getChildAt(i)
            val orphanParams = orphan.layoutParams as RecyclerView.LayoutParams
            // The divider starts just past the child's bottom margin: a child bottom of 200 with
            // margin 8 and a 2px-high drawable gives bounds from 208 to 210.
            val top = orphan.bottom + orphanParams.bottomMargin
            val bottom = top + dividerDrawable!!.intrinsicHeight
            dividerDrawable!!.setBounds(left, top, right, bottom)
            dividerDrawable!!.draw(canvas)
        }
    }
    
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val lastPosition = parent.childCount - 1
        (0..lastPosition).forEach { i ->
            val orphan = parent.getChildAt(i)
            val orphanParams = orphan.layoutParams as RecyclerView.LayoutParams
            val top = orphan.bottom + orphanParams.bottomMargin
            val bottom = top + dividerDrawable!!.intrinsicHeight
            dividerDrawable!!.setBounds(left, top, right, bottom)
            dividerDrawable!!.draw(canvas)
        }
    }
}
