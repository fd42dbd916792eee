/*
 * Keeps the index-bar tip and the word list in step with a QuickIndexBar touch. Each selected
 * index label is shown in the tip, and the list scrolls to a matching item whose viewType is 0.
 * That item is marked as selectedName on the adapter. Ending the touch hides the tip.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.QuickIndexBar

class FuluIndexScrollListener(private val fragment: FuluWordsListFragment) :
    QuickIndexBar.IndexScrollListener {

    override fun onTouchEnd() {
        fragment.binding?.tvIndexScrollerTip?.visibility = View.GONE
    }

    override fun onLetterSelected(
        indexIndicatorInfo: IndexIndicatorInfo,
        touchDownX: Float,
        dragging: Boolean
    ) {
        // When both labels are null, the method returns before the tip is shown or the list moves.
        val text = indexIndicatorInfo.primary ?: indexIndicatorInfo.secondary ?: return
        fragment.binding?.tvIndexScrollerTip?.visibility = View.VISIBLE
        fragment.binding?.tvIndexScrollerTip?.text = text

        // The code_slash label scans backward from the last position and jumps to the last
        // viewType-0 item. With no data, the range is just position 0.
        if (fragment.getString(R.string.code_slash).equals(text, ignoreCase = true)) {
            ((fragment.getAdapter()?.data?.size ?: 1) - 1 downTo 0).forEach { position ->
                val item = fragment.getAdapter()?.getItem(position) as FuluIndexInfo?
                if (item != null && item.viewType == 0) {
                    fragment.layoutManager?.scrollToPositionWithOffset(position, 0)
                    fragment.getAdapter()?.selectedName = item.name
                    // Stops at the first match, so only one scroll and one selection happen per
                    // letter.
                    return
                }
            }
        } else
            for (index in 0 until (fragment.getAdapter()?.data?.size ?: 0)) {
                val item = fragment.getAdapter()?.getItem(index) as FuluIndexInfo?
                if (item != null && item.viewType == 0) {
                    if (item.name?.contains(text, true) == true) {
                        // An offset of 0 puts the matching item at the top of the list.
                        fragment.layoutManager?.scrollToPositionWithOffset(index, 0)
                        fragment.getAdapter()?.selectedName = item.name
                        return
                    }
                }
            }
    }
}
