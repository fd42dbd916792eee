/*
 * Keeps the tab panel in step with the active word. It returns the word to remember for the next
 * call. On a change it opens the tab content, and when the new word's flag is false it also
 * selects a tab.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.MutableState

fun tabbedContentActiveWordSync(
    latestActiveWord: Pair<String, Boolean>?,
    activeWord: Pair<String, Boolean>?,
    grammaticalAnalysis: List<String>?,
    selectedTab: MutableState<Int>,
    tabContentVisible: MutableState<Boolean>,
): Pair<String, Boolean>? {
    var latestActiveWord1 = latestActiveWord
    // Only the text is compared. For example, ("run", true) followed by ("run", false) counts as
    // unchanged, and both tab states stay as they were.
    if (latestActiveWord1?.first != activeWord?.first) {
        // activeWord是新的生词
        if (activeWord?.second == false) {
            // 有语法分析时选中第二个tab，否则选中第一个
            selectedTab.value = if (grammaticalAnalysis.isNullOrEmpty()) 0 else 1
        }
        // 展开tab内容
        tabContentVisible.value = true
        latestActiveWord1 = activeWord
    }
    return latestActiveWord1
}
