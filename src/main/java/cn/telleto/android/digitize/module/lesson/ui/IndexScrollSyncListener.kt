/*
 * When the word list's scroll state changes, reads the first visible row and, if that row is a
 * section header, marks the header's name on the fragment's quick index bar.
 */
package cn.telleto.android.digitize.module.lesson.ui

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import com.chad.library.adapter.base.entity.MultiItemEntity

class IndexScrollSyncListener(val fragment: ReviewWordsListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.layoutManager?.findFirstVisibleItemPosition()?.let {
            // Word rows and any other non-header rows leave the bar's current mark unchanged.
            val multiItem = fragment.wordAdapter?.getItem(it) as MultiItemEntity?
            if (multiItem != null && multiItem is WordIndexHeaderInfo) {
                fragment.dataBinding.qibIndexScroller.setmTouchIndexSimple(multiItem.name.toString())
            }
        }
    }
}
