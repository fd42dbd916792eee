/*
 * Accumulates scroll offsets and, in a posted runnable, passes galleryView.handleScroll the delta
 * since the last handled position. It uses x for a horizontal gallery and y otherwise, and
 * lastScroll is shared between both.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.widgets.galleryrecycler.GalleryRecyclerView

class GalleryScrollTracker(val galleryView: GalleryRecyclerView?) {
    var lastScroll = 0
    var scrollX = 0
    var scrollY = 0

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val fixed: Boolean = galleryView != null && galleryView!!.orientation == RecyclerView.HORIZONTAL
            if (fixed) {
                scrollX += dx
                recyclerView.post {
                    galleryView!!.handleScroll(scrollX - lastScroll)
                    lastScroll = scrollX
                }
            } else {
                // With a null galleryView this branch runs, and lastScroll still advances.
                scrollY += dy
                recyclerView.post {
                    galleryView?.handleScroll(scrollY - lastScroll)
                    lastScroll = scrollY
                }
            }
        }
    }
}
