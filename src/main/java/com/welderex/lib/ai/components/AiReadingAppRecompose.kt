/*
 * Holds AiReadingApp's four arguments in a class, so the screen is set up once and later drawn by
 * calling Content from a composable. Null vm and autoPage are passed through unchanged.
 */
package com.welderex.lib.ai.components

import android.view.MotionEvent
import androidx.compose.runtime.Composable
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.vm.AIHomeViewModel

/**
 * 二次封装为可复用的组合函数
 */
// 创建重组壳子类
internal class AiReadingAppRecompose(
    private val vm: AIHomeViewModel?,
    private val autoPage: String?,
    private val voiceInputListener: (Boolean, MotionEvent?) -> Unit,
    private val menuCallback: AiTranslationMenuInterface?
) {
    @Composable
    fun Content() {
        AiReadingApp(vm, autoPage, voiceInputListener, menuCallback)
    }
}
