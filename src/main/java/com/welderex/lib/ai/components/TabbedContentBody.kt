/*
 * Fills a column that is 320dp high and full width with the content for the selected tab. The last
 * tab is always treated as the graded tab, whatever its title. With no graded title it shows an
 * empty-target prompt that opens the history; otherwise it shows a StateComponent around the
 * graded words. Other tabs are chosen by their title string. Each data list goes through
 * StateComponent with a null flag and an empty-text message.
 */
package com.welderex.lib.ai.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

/**
 * 标签内容组件的核心实现函数
 * 功能：根据当前选中的标签类型显示对应的内容项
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
internal fun TabbedContentBody(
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
    // 创建外部容器（固定高度+垂直排列+水平靠左）
    val rootModifier = Modifier
        .height(320.dp)
        .fillMaxWidth()
    Column(
        modifier = rootModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Being on the last index selects the graded branch; for example, four tabs with
        // selectedTab at 3 take this path.
        if (tabs.size == selectedTab.value + 1) {
            // An empty graded title means no target is set, so the history prompt replaces the
            // list.
            if (gradedTitle.isEmpty()) {
                EmptyTargetSetting(HistoryOpenAction(context))
            } else {
                // Passes whether gradedWords is null along with the list itself; the empty message
                // embeds gradedTitle.
                StateComponent(
                    Modifier.fillMaxSize(),
                    gradedWords == null,
                    null,
                    gradedWords,
                    "好像不包含${gradedTitle}哦",
                    { GradedWordsContent(gradedWords, autoPosition) }
                )
            }
        } else {
            // selectedTab.value must be within the range of tabs here, or the indexing throws.
            val currentTab = tabs[selectedTab.value]
            // Titles that match none of the branches below leave the column empty.
            when (currentTab) {
                "翻译" -> TextDisplay(translationText, menuCallback)
                "语法分析" -> StateComponent(
                    Modifier.fillMaxSize(),
                    grammaticalAnalysis == null,
                    null,
                    grammaticalAnalysis,
                    "暂无语法分析",
                    { GrammaticalAnalysisContent(grammaticalAnalysis, menuCallback) }
                )
                "智能分词" -> StateComponent(
                    Modifier.fillMaxSize(),
                    splitWords == null,
                    null,
                    splitWords,
                    "暂无智能分词",
                    { SplitWordsContent(splitWords, autoPosition) }
                )
            }
        }
    }
}
