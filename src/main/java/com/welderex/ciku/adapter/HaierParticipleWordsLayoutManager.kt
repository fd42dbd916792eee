/*
 * Caps a flexbox word list at two lines while the adapter is in default show mode. On each read of
 * the flex lines it drops every line past the second. On the first such pass it measures item
 * widths on the last kept line to choose a cut position, then posts a ParticipleLayoutRunnable to
 * the main handler.
 */
package com.welderex.ciku.adapter

import android.content.Context
import android.os.Handler
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ParticipleLayoutRunnable

class HaierParticipleWordsLayoutManager(
    context: Context, private val mainHandler: Handler,
    internal val adapter: HaierParticipleWordsAdapter
) : FlexboxLayoutManager(context) {
    private val TAG by lazy { "HaierParticipleWordsLayoutManager" }

    /**
     * 最大显示行数
     */
    private val minLineCount = 2
    /**
     * Holds the position chosen on the last kept line and is -1 until one is found. Any value
     * above zero makes later passes post the runnable with 0 instead of measuring again.
     */
    internal var cutIndex = -1

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLines = super.getFlexLinesInternal()
        val lineCount = flexLines.size
        if (lineCount > minLineCount && adapter.showMode == ParticipleWordShowMode.MODE_DEFAULT) {
            WelderexLogApi.error(TAG, "getFlexLinesInternal() lines=$lineCount")
            if (cutIndex > DEFAULT_INDEX) {
                mainHandler.post(ParticipleLayoutRunnable(this, 0))
            } else {
                // The width budget is three fifths of the manager width. At 1000 px it starts at
                // 600; with items of 200, 250 and 180 px walked from the right it falls to 400,
                // 150 and then -30, so cutIndex becomes the third item counted back.
                var suffixActionsWidth = width * 3f / 5f
                val firstItem = findViewByPosition(0)
                // Measuring waits until position 0 has a laid-out view with nonzero width. Until
                // then cutIndex stays unset and a later pass tries again, though the extra lines
                // are still trimmed below.
                if (firstItem != null && firstItem.width > 0) {
                    WelderexLogApi.error(TAG, "getFlexLinesInternal() suffixActionsWidth=$suffixActionsWidth")
                    // last line that stays visible
                    val lastLine = flexLines[minLineCount - 1]
                    val endIndex = lastLine.firstIndex
                    // Despite the names, startIndex is the line's last position and endIndex its
                    // first, so the loop walks right to left.
                    val startIndex = endIndex + lastLine.itemCount - 1
                    for (i in startIndex downTo endIndex) {
                        WelderexLogApi.error(
                            TAG,
                            "i=$i getFlexLinesInternal() suffixActionsWidth=$suffixActionsWidth"
                        )
                        val view = findViewByPosition(i)
                        // A position with no attached view counts as zero width.
                        suffixActionsWidth -= view?.width ?: 0
                        if (suffixActionsWidth <= DEFAULT_INDEX) {
                            cutIndex = i
                            break
                        }
                    }
                    if (cutIndex > DEFAULT_INDEX) {
                        mainHandler.post(ParticipleLayoutRunnable(this, 1))
                    }
                }
            }
            // This clears a range of the list returned by super in place, removing every line
            // after the second whether or not a cut was found.
            flexLines.subList(minLineCount, lineCount).clear()
        }
        return flexLines
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
