/*
 * Compose helpers for adaptive layouts. One builds a Material 3 window size class from the
 * configuration's width and height in dp, and the other returns WelderexAppUiApi's tablet check.
 */
package cn.welderex.lib.welderex_lib_common_base.components

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.welderex.framework.api.WelderexAppUiApi

/**
 * 根据当前屏幕尺寸计算窗口尺寸类别
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun currentWindowAdaptiveInfo(): WindowSizeClass {
    val configuration = LocalConfiguration.current
    // For example, 400 by 800 dp gives a compact width (under 600 dp) and a medium height (480 to
    // under 900 dp).
    val windowSize = DpSize(
        width = configuration.screenWidthDp.dp,
        height = configuration.screenHeightDp.dp
    )
    return WindowSizeClass.calculateFromSize(windowSize)
}

@Composable
fun isTablet(): Boolean {
    return WelderexAppUiApi.isTabletDevice()
}
