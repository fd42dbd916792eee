/*
 * Carries the icons and click handlers for two cards and hands them to FunctionCardRow by name.
 * The first pair goes to iconRes1 and clickFunc1, the second to iconRes2 and clickFunc2, so
 * swapping constructor arguments swaps the cards.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable

/**
 * 抽离可复用的Functions
 */
// 创建重组壳子类
internal class FunctionCardRowRecompose(
    private val firstIcon: Int, // 第一个按钮图标
    private val firstOnClick: () -> Unit, // 第一个按钮点击事件
    private val secondIcon: Int, // 第二个按钮图标
    private val secondOnClick: () -> Unit, // 第二个按钮点击事件
) {
    @Composable
    fun Content() {
        FunctionCardRow(
            iconRes1 = firstIcon,
            clickFunc1 = firstOnClick,
            iconRes2 = secondIcon,
            clickFunc2 = secondOnClick
        )
    }
}
