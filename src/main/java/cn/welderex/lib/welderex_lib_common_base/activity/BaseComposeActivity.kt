package cn.welderex.lib.welderex_lib_common_base.activity

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import com.welderex.framework.base.AppBaseActivity

abstract class BaseComposeActivity : AppBaseActivity() {
    /**
     * Final hooks are stubbed so subclasses supply initViews2 and renderContent instead.
     */
    final override fun getLayoutId(): Int {
        return 0
    }

    final override fun initViews() {
    }

    final override fun initData3() {
    }

    abstract fun initViews2()

    @Composable
    abstract fun renderContent()

    final override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                scrim = Color(0xFFF1F1F1).toArgb(),
                darkScrim = Color.Transparent.toArgb()
            )
        )
        // Set before super.onCreate so the base class sees it during creation.
        themeStyle = ThemeStyle.STYLE_COMPOSE
        super.onCreate(savedInstanceState)
        // Runs after base creation but before the Compose content is attached.
        initViews2()
        val composeView = ComposeView(this)
        composeView.setContent {
            renderContent()
        }
        setContentView(composeView)
    }

    /**
     * Final so subclasses cannot hook teardown here.
     */
    final override fun onDestroy() {
        super.onDestroy()
    }
}
