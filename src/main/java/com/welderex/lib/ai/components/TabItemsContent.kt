/*
 * Emits one Tab for each title and marks as selected the tab whose index equals selectedTab's
 * value. Clicks go to a TabbedContentTabClick built with that index, and labels come from
 * tabbedContentTabLabel.
 */
package com.welderex.lib.ai.components

import android.content.Context
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Composable函数：标签内容项
 * 功能：为每个标签创建标签项并处理点击事件
 * 参数：
 * - tabs: 标签列表
 * - selectedTab: 当前选中标签
 * - context: 上下文
 * - tabContentVisible: 内容可见性控制
 */
@Composable
internal fun TabItemsContent(
    tabs: ArrayList<String>,
    selectedTab: MutableState<Int>,
    context: Context,
    tabContentVisible: MutableState<Boolean>
) {
    // The list index is the tab's identity, so the order of titles must match the values stored in
    // selectedTab.
    tabs.forEachIndexed { index, title ->
        Tab(
            selected = selectedTab.value == index,
            onClick = TabbedContentTabClick(index, tabs, context, selectedTab, tabContentVisible),
            text = { tabbedContentTabLabel(title, index, selectedTab) }
        )
    }
}
