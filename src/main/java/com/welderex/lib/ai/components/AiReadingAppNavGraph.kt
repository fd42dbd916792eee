/*
 * Registers four Compose routes on a NavGraphBuilder: a plain detail page, a detail page that
 * takes text from its route, a history page and an edit page. The class is itself a function of
 * NavGraphBuilder, so an instance can be passed wherever a graph-building lambda is expected. All
 * routes share one view model. When that view model is null, every screen body and request is
 * skipped and the destinations draw nothing. The edit page's start action asks the view model for
 * translation and analysis before it navigates to "detail", so the detail page shows results that
 * have already been requested.
 */
package com.welderex.lib.ai.components

import android.view.MotionEvent
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import cn.welderex.lib.welderex_lib_common_base.repo.getCurrentUserCrowdThenAddLabel
import com.welderex.lib.ai.api.AppNavHelper
import com.welderex.lib.ai.constants.OcrStatisticLabelConstant
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.vm.AIHomeViewModel

/**
 * 导航图构建
 */
internal class AiReadingAppNavGraph(
    private val vm: AIHomeViewModel?,
    private val navController: NavHostController,
    private val menuCallback: AiTranslationMenuInterface?,
    private val voiceInputListener: (Boolean, MotionEvent?) -> Unit
) : (NavGraphBuilder) -> Unit {

    /**
     * 定义各页面路由
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable("detail") {
            // "detail=详情页"
            vm?.let { ReadTextUI(navController, it, menuCallback) }
        }
        navGraphBuilder.composable("detail/{textString}") {
            // "detail/{textString}"=带文本参数的详情页
            it.arguments?.getString("textString")?.let {
                // Keyed on the untrimmed argument, so the two requests run once per distinct text
                // rather than on every recomposition.
                LaunchedEffect(it) {
                    // Translation is requested before the grammatical split, and both get the
                    // trimmed text; the edit route passes its content untrimmed.
                    vm?.translateTextContent(it.trim())
                    vm?.splitGrammaticalAnalysisParagraph(it.trim())
                }
            }
            vm?.let { ReadTextUI(navController, it, menuCallback) }
        }

        navGraphBuilder.composable("history") {
            // "history=历史页面"
            vm?.apply {
                AiReadHistory(
                    this,
                    navController,
                    ShowTranslationAction(menuCallback),
                    RetryAction(menuCallback),
                )
                // 默认加载历史数据
                LaunchedEffect("history") {
                    // The key is a constant, so histories load once each time this destination
                    // enters composition.
                    loadChatHistories()
                }
            }
        }
        navGraphBuilder.composable("edit") {
            // "edit=编辑状态页面"
            vm?.apply {
                ReadTextEditUI(this, voiceInputListener, atmi = menuCallback,
                    onStartRead = { content: String ->
                        // 开始阅读点击按钮添加统计标识
                        this.viewModelScope.getCurrentUserCrowdThenAddLabel {
                            // getCurrentUserCrowdThenAddLabel hands `it` to this lambda, and the
                            // label built from it is the lambda's result.
                            val label = OcrStatisticLabelConstant.buildStatisticLabel(
                                "\u5f00\u59cb\u9605\u8bfb",
                                it
                            )
                            label
                        }
                        this.translateTextContent(content)
                        this.splitGrammaticalAnalysisParagraph(content)
                        AppNavHelper.navigateTo(navController, "detail")
                    },
                    navHostController = navController)
            }
        }
    }
}
