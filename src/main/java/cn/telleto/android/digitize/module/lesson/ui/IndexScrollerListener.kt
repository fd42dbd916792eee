/*
 * Reacts to touches on the quick index bar by showing the touched key in a tip view and scrolling
 * the fragment's word list to a matching section header. The tip hides again when the touch ends.
 * The key "↑" jumps to the top, "#" jumps to the last header in the list, and any other key jumps
 * to the first header whose name contains it. Positions are searched in the adapter's data and
 * applied through the fragment's layout manager.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import cn.telleto.android.digitize.module.index.vm.BookIndexIndicatorInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar

class IndexScrollerListener(val fragment: ReviewWordsListFragment) :
    QuickIndexBar.OnIndicatorUpdateListener {
    override fun onIndicatorChanged(
        indexIndicatorInfo: BookIndexIndicatorInfo,
        offset: Float,
        fromUser: Boolean
    ) {
        val indicator = indexIndicatorInfo?.key.toString()
        fragment.dataBinding.tvIndexScrollerTip.visibility = View.VISIBLE
        fragment.dataBinding.tvIndexScrollerTip.text = indicator
        // This is not an else-if: after scrolling to 0, the else branch below still runs and scans
        // for a header containing "↑".
        if ("↑".equals(indicator, ignoreCase = true)) { //滑动到顶部
            fragment.layoutManager?.scrollToPosition(0)
        }
        if ("#".equals(indicator, ignoreCase = true)) {
            val searchSize = fragment.wordAdapter?.data?.size ?: 1
            // Scanning backward means the first header hit is the last one in the list.
            for (i in searchSize - 1 downTo 0) {
                if (fragment.wordAdapter?.getItem(i) is WordIndexHeaderInfo) {
                    fragment.layoutManager?.scrollToPositionWithOffset(i, 0)
                    break
                }
            }
        } else {
            val searchSize = fragment.wordAdapter?.data?.size ?: 0
            for (i in 0 until searchSize) {
                if (fragment.wordAdapter?.getItem(i) is WordIndexHeaderInfo) {
                    val headInfo = fragment.wordAdapter?.getItem(i) as WordIndexHeaderInfo
                    // Because matching uses contains, a header named "AB" matches key "B" too; the
                    // first such header from the top wins.
                    if (headInfo.name!!.contains(indicator)) {
                        fragment.layoutManager?.scrollToPositionWithOffset(i, 0)
                        break
                    }
                }
            }
        }
    }

    override fun onTouchEnd() {
        fragment.dataBinding.tvIndexScrollerTip.visibility = View.GONE
    }
}
