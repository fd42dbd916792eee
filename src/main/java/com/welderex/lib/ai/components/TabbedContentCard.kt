package com.welderex.lib.ai.components

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

/**
 * 标签内容卡片
 * 功能：用白色圆角卡片包裹标签内容
 *
 * @param tabs 标签列表（决定显示哪些内容项）
 * @param gradedTitle 分级主题（分级语素内容项显示时使用）
 * @param gradedWords 分级语素数据列表（控制分级语素内容项显示）
 * @param grammaticalAnalysis 语法分析数据列表（控制语法分析内容项显示）
 * @param splitWords 智能分词数据列表（控制智能分词内容项显示）
 * @param translationText 翻译文本（翻译内容项显示时使用）
 * @param menuCallback Ai翻译菜单回调接口（处理用户交互）
 * @param selectedTab 当前选中的标签索引（控制显示哪个内容项）
 * @param context 上下文
 * @param autoPosition 自动定位值（分级语素和智能分词内容项显示时使用）
 */
@Suppress("ktlint:standard:function-naming")  // 设置抑制警告注解，忽略 ktlint 工具的命名规范检查（因为使用了 Compose 组件命名风格）
@Composable
internal fun AnimatedVisibilityScope.TabbedContentCard(
    tabs: ArrayList<String>,
    gradedTitle: String,
    gradedWords: List<TranslateWordDefInfo>?,
    grammaticalAnalysis: List<String>?,
    splitWords: List<TranslateWordDefInfo>?,
    translationText: String,
    menuCallback: AiTranslationMenuInterface,
    selectedTab: MutableState<Int>,
    context: Context,
    autoPosition: Int
) {
    // The 8dp horizontal padding sits outside the card, so the white rounded background stops
    // short of the screen edges. All choice of content is left to TabbedContentBody.
    Card(
        modifier = Modifier.padding(horizontal = 8.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White,
        content = { TabbedContentBody(tabs, gradedTitle, gradedWords, grammaticalAnalysis, splitWords, translationText, menuCallback, selectedTab, context, autoPosition) }
    )
}
