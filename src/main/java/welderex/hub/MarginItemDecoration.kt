/*
 * Item decoration that gives no offsets of its own. For each offset query it posts a
 * GalleryLayoutTask carrying the parent, this decoration, the view, its position and the item
 * count. The companion's setMargins assigns layout params only when something differs.
 */
package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration : RecyclerView.ItemDecoration() {
    var spacing = 0

    var edgeSpacing = 0

    var listener: OnOffsetListener? = null

    val defaultOffset = 50

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // RecyclerView can report NO_POSITION (-1) here for a view whose adapter position is
        // unknown, and that value is posted unchanged.
        val itemPosition = parent.getChildAdapterPosition(view)
        // Throws if the RecyclerView has no adapter.
        var itemCount = parent.adapter!!.itemCount

        // Deferred through post so the task runs after the current layout pass. A task is queued
        // on every offset query, so repeated layouts queue repeated tasks.
        parent.post(GalleryLayoutTask(parent, this, view, itemPosition, itemCount))



        // Makes the item view clickable and replaces any click listener set before this point, on
        // every offset query.
        view.setOnClickListener { }
    }

    companion object {
        //对外侧边距设置方法
        @JvmStatic
        fun setMargins(
            v: View,
            l: Int,
            t: Int,
            r: Int,
            b: Int,
            width: Int,
            height: Int
        ) {
            // Throws ClassCastException if the view is not a RecyclerView child.
            val p = v.layoutParams as RecyclerView.LayoutParams
            var changed = false
            if (p.leftMargin != l || p.topMargin != t || p.rightMargin != r || p.bottomMargin != b) {
                p.setMargins(l, t, r, b)
                changed = true
            }
            if (p.width != width) {
                p.width = width
                changed = true
            }
            if (p.height != height) {
                p.height = height
                changed = true
            }

            // Assigning layoutParams requests a new layout, so skipping unchanged values avoids a
            // relayout and another round of offset queries.
            if (changed) {
                v.layoutParams = p
            }
        }
    }

    interface OnOffsetListener {
        fun onOffset(position: Int)
    }
}
