/*
 * Keeps running horizontal and vertical scroll totals for a GalleryRecyclerView through its inner
 * scroll listener. After each scroll event it posts a GalleryScrollTask that receives this manager
 * and so can read the totals.
 */
package cn.telleto.android.digitize.widgets.galleryrecycler

import androidx.recyclerview.widget.RecyclerView
import welderex.callback.GalleryScrollTask

class ScrollManager(val recyclerView:GalleryRecyclerView) {

    var horizontalOffset:Int = 0 //水平偏移
    var verticalOffset:Int = 0 //垂直偏移

    var pendingOffset = 0

    inner class GalleryScrollerListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if(this@ScrollManager.recyclerView.orientation == RecyclerView.HORIZONTAL){
                this@ScrollManager.horizontalOffset += dx//记录总偏移
                // The last argument is 0 for horizontal scrolling and 1 for vertical scrolling.
                recyclerView.post(GalleryScrollTask(this@ScrollManager,recyclerView,0))
            }else{
                this@ScrollManager.verticalOffset += dy//记录总偏移
                recyclerView.post(GalleryScrollTask(this@ScrollManager,recyclerView,1))
            }
        }
    }
}
