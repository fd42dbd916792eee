/*
 * Holds a pager and a target page so the animated scroll can be started later from a coroutine.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.pager.PagerState

internal class CollectionHomeScreenScrollToPage(
    private val pagerState: PagerState,
    private val index: Int,
) {
    suspend fun run() {
        // Suspends until the scroll animation ends.
        pagerState.animateScrollToPage(index)
    }
}
