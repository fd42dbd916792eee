/*
 * Keeps AiTranslateButton's arguments and draws the button when Content is called. Because actions
 * has a RowScope receiver, it can only run inside a Row that AiTranslateButton provides.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 抽离可复用的AI翻译按钮组件(UI组件)
 *@param buttonText 按钮文本
 *@param subText 按钮解释文本
 */
// 创建重组壳子类
internal class AiTranslateButtonRecompose(
    private val buttonText: String, // 按钮文本
    private val subText: String, // 显示出来的描述文本
    private val actions: @Composable RowScope.() -> Unit, // 按钮行尾的具体内容按钮需自定义点击事件
    private val modifier: Modifier
) {
    @Composable
    fun Content() {
        AiTranslateButton(buttonText, subText,  actions, modifier)
    }
}
