/*
 * Chooses between one-column and two-column arrangements for a list of ready-made composable
 * items, gated by both the window width size class and the box's measured maximum width. The items
 * and config pass unchanged to SingleColumnLayoutWithItems or DoubleColumnLayoutWithItems.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import cn.welderex.lib.welderex_lib_common_base.components.currentWindowAdaptiveInfo

/**
 * 响应式布局（简化版本）- 直接处理Compose内容
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun ResponsiveLayoutWithItems(
    items: List<@Composable () -> Unit>,
    config: ResponsiveLayoutConfig = ResponsiveLayoutConfig()
) {
    val context = LocalContext.current
    val windowSize = currentWindowAdaptiveInfo()
    
    // 只有Expanded宽度才允许双列
    val useSingleColumn = when (windowSize.widthSizeClass) {
        WindowWidthSizeClass.Compact -> true
        WindowWidthSizeClass.Medium -> true
        WindowWidthSizeClass.Expanded -> false
        else -> true
    }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        when {
            // Both tests must allow two columns: an Expanded window still falls back to one column
            // when maxWidth is below singleColumnMaxWidth, and a Compact or Medium window stays
            // single however wide the box is.
            useSingleColumn || maxWidth < config.singleColumnMaxWidth -> {
                SingleColumnLayoutWithItems(
                    items = items,
                    config = config
                )
            }
            else -> {
                DoubleColumnLayoutWithItems(
                    items = items,
                    config = config
                )
            }
        }
    }
}
