/*
 * Suspends while animating the list to the item at autoPosition.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.lazy.LazyListState

suspend fun splitWordsListScrollEffect(listState: LazyListState, autoPosition: Int) {
    listState.animateScrollToItem(autoPosition)
}
