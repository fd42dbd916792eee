/*
 * Click handler for one tab. Tapping an unselected tab opens the content. Tapping the
 * already-selected last tab calls onHistoryOpen when aiHomeCallback is non-null. The tapped tab
 * becomes selected either way.
 */
package com.welderex.lib.ai.components

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welderex.lib.ocr.api.WelderexOcrPpModule

class TabbedContentTabClick(
    private val index: Int,
    private val tabs: ArrayList<String>,
    private val context: Context,
    private val selectedTab: MutableState<Int>,
    private val tabContentVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With three tabs, tapping index 2 while index 2 is selected fires the callback. Tapping
        // index 0 while index 0 is selected changes nothing.
        if (index != selectedTab.value) {
            // 现在未选中，切换tab，展开内容
            tabContentVisible.value = true
        } else if (index + 1 == tabs.size) {
            // 已经选中最后一个tab，再点触发回调
            WelderexOcrPpModule.aiHomeCallback?.onHistoryOpen()
        }
        selectedTab.value = index
    }
}
