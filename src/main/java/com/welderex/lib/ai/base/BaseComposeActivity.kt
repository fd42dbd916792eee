/*
 * Hosts a Compose screen inside an activity. onCreate hides the navigation bar on API 30 and
 * later, applies the compose theme style, runs the initData3 hook, then sets a ComposeView whose
 * content is the subclass's composeContent.
 */
package com.welderex.lib.ai.base

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.ui.platform.ComposeView
import com.welderex.framework.base.AppBaseActivity

abstract class BaseComposeActivity : AppBaseActivity() {
    /**
     * Fixed at 0 and final, because the screen's view comes from the ComposeView set in onCreate.
     */
    final override fun getLayoutId(): Int = 0
    override fun initViews() {

    }
    override fun initData3() {
    }
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 获取 InsetsController
        val controller = WindowCompat.getInsetsController(
            window,
            findViewById(android.R.id.content)
        )

        // 2. 针对 API 30+ 隐藏导航栏并设置行为
        if (Build.VERSION.SDK_INT >= 30) {
            // Only the navigation bar is hidden and the status bar stays. With swipe behaviour, an
            // edge swipe shows the bar briefly before it hides again.
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        setThemeStyle(ThemeStyle.STYLE_COMPOSE)
        // Runs before setContentView, so any state it prepares is ready when composeContent first
        // composes.
        initData3()
        val composeView = ComposeView(this).apply {
            setContent {
                composeContent()
            }
        }
        setContentView(composeView)
    }

    @Composable

    abstract fun composeContent()
}
