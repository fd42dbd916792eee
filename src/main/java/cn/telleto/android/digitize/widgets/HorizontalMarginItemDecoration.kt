/*
 * Gives each RecyclerView item margin pixels of space on both left and right, so neighbouring
 * items sit twice margin apart.
 */
package cn.telleto.android.digitize.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalMarginItemDecoration(val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left=margin
        outRect.right=margin
    }
}
