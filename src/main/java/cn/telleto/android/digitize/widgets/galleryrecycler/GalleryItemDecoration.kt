/*
 * A gallery item decoration that adds no offsets of its own. Each time an item's offsets are
 * queried, it posts a GalleryItemSizeTask carrying the list, this decoration, the view, its
 * adapter position and the item count. The task therefore runs later on the UI thread rather than
 * inside layout. setItemMarginsAndSize applies margins and size to a view.
 */
package cn.telleto.android.digitize.widgets.galleryrecycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import welderex.callback.GalleryItemSizeTask

class GalleryItemDecoration : RecyclerView.ItemDecoration() {

    val defaultSpacing: Int = 50

    interface OnItemSizeMeasuredListener

    internal var itemWidth: Int = 0
    internal var itemHeight: Int = 0
    internal lateinit var recyclerView: GalleryRecyclerView

    companion object{
        fun setItemMarginsAndSize(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                  width: Int, height: Int) {
            val lp = view.layoutParams as RecyclerView.LayoutParams
            var requestLayout = false

            // Layout params are reassigned only when a margin, width or height differs, because
            // assigning them requests a new layout; unchanged values trigger none.
            if (lp.leftMargin != left || lp.topMargin != top || lp.rightMargin != right || lp.bottomMargin != bottom) {
                lp.setMargins(left, top, right, bottom)
                requestLayout = true
            }
            if (lp.width != width) {
                lp.width = width
                requestLayout = true
            }
            if (lp.height != height) {
                lp.height = height
                requestLayout = true
            }

            if (requestLayout) {
                view.layoutParams = lp
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The position can be NO_POSITION while an item is being removed, and the adapter must be
        // set or the !! throws.
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        // This runs for each item on every offset query, so one task is queued per item per
        // layout.
        parent.post(GalleryItemSizeTask(parent,this,view,itemPosition,itemCount))

        view.setOnClickListener({

        })
    }
}
