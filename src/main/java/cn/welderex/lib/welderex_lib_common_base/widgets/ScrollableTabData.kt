/*
 * Remembers the last scroll target and starts an animated scroll only when the selected tab's
 * target offset changes.
 */
package cn.welderex.lib.welderex_lib_common_base.widgets

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollableTabData(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope
) {
    private var lastOffset: Int? = null

    /**
     * Example: a tab at 284 px with an edge offset of 104 px gives a target of 180 px, leaving the
     * tab 104 px from the visible start.
     */
    fun Density.onLaidOut(selectedTab: TabPosition, edgeOffset: Int) {
        // Scroll so that the selected tab starts at the edge offset
        val calculatedOffset = selectedTab.left.roundToPx() - edgeOffset
        if (lastOffset != calculatedOffset) {
            coroutineScope.launch { scrollState.animateScrollTo(calculatedOffset, tabScrollAnimationSpec) }
            lastOffset = calculatedOffset
        }
    }
}
