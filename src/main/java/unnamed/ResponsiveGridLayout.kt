/*
 * Lays out a list of arbitrary items in a full-size box as one column or two, chosen only by the
 * box's measured maximum width. Each item is turned into composable content through itemContent
 * via generateComposableList, and the result is handed, with the same config, to
 * SingleColumnLayoutWithItems or DoubleColumnLayoutWithItems.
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
 * 通用的响应式网格布局
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun ResponsiveGridLayout(
    items: List<Any>,
    itemContent: @Composable (Any) -> Unit,
    config: ResponsiveLayoutConfig = ResponsiveLayoutConfig()
) {
    val context = LocalContext.current
    val windowSize = currentWindowAdaptiveInfo()
    
    val useSingleColumn = when (windowSize.widthSizeClass) {
        WindowWidthSizeClass.Compact -> true
        WindowWidthSizeClass.Medium -> false
        WindowWidthSizeClass.Expanded -> false
        else -> false
    }

    // BoxWithConstraints exposes maxWidth, the width this layout is actually given, so the choice
    // follows the available space and not the whole window.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // 根据屏幕宽度决定使用单列还是双列
        when {
            // The comparison is strictly less-than, so a maxWidth exactly equal to
            // singleColumnMaxWidth takes the two-column branch.
            maxWidth < config.singleColumnMaxWidth -> {
                // 单列布局
                SingleColumnLayoutWithItems(
                    config = config,
                    items = generateComposableList(items, itemContent)
                )
            }
            else -> {
                // 双列布局
                DoubleColumnLayoutWithItems(
                    config = config,
                    items = generateComposableList(items, itemContent)
                )
            }
        }
    }
}
