/*
 * Stores FunctionCard's arguments and draws the card when Content is called. A null
 * contentDescription is passed on to FunctionCard as it is.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 抽离可复用的功能按钮组件(UI组件)
 */
// 创建重组壳子类
internal class FunctionCardRecompose(
    private val modifier: Modifier,
    private val iconRes: Int, // 使用painterResource()文件
    private val clickFunc: () -> Unit, // 点击事件
    private val contentDescription: String? , // 作为"辅助功能/无障碍描述"
) {
    @Composable
    fun Content() {
        FunctionCard(modifier, iconRes, clickFunc, contentDescription)
    }
}
