/*
 * Holds a tab row's scroll state and coroutine scope. onLaidOut launches an animated scroll to the
 * given offset using TabScrollAnimationSpec.
 */
package com.welderex.lib.ai.view

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollableTabData(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope
) {
    var cachedOffset: Int? = null

    fun onLaidOut(calculatedOffset: Int) {
        coroutineScope.launch {
            scrollState.animateScrollTo(
                calculatedOffset, TabScrollAnimationSpec
            )
        }
    }
}
