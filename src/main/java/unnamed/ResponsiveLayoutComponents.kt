/*
 * Lays out a list of items in Compose either as one vertical column or as two equal-width columns,
 * using padding and spacing from ResponsiveLayoutConfig. SimpleResponsiveLayout picks the layout
 * at runtime from the window width class and the width it is actually given. The other functions
 * always use one fixed layout. They take either typed items with a render lambda, or ready-made
 * composable lambdas such as those generateComposableList builds. Every two-column variant places
 * even indexes on the left and odd indexes on the right, so reading order zigzags between the
 * columns.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cn.welderex.lib.welderex_lib_common_base.components.currentWindowAdaptiveInfo

/**
 * [Composable] 简单响应式布局函数，支持双列和单列切换
 *
 * 当窗口宽度类别不是 Expanded 或窗口宽度小于指定阈值时，使用单列布局
 * 当窗口宽度类别为 Expanded 且宽度大于等于阈值时，显示双列布局
 *
 * @param items 列表項目
 * @param itemContent 列表項目內容
 * @param config 布局配置
 */
@Composable
fun SimpleResponsiveLayout(
  items: List<String>,
  itemContent: @Composable (item: String) -> Unit,
  config: ResponsiveLayoutConfig = ResponsiveLayoutConfig(),
) {
  // 获取当前上下文
  val context = LocalContext.current
  
  // 根据窗口宽度类别决定是否强制单列
  val widthSizeClass = currentWindowAdaptiveInfo().widthSizeClass
  // Only Expanded can lead to two columns. The else branch sends any other size class value to a
  // single column as well.
  val useSingleColumn = when (widthSizeClass) {
    WindowWidthSizeClass.Compact -> true
    WindowWidthSizeClass.Medium -> true
    WindowWidthSizeClass.Expanded -> false
    else -> true
  }
  
  // BoxWithConstraints exposes maxWidth, the width this layout actually receives. That can be
  // narrower than the window the size class describes, for example when the layout sits inside a
  // side pane.
  BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
    // 判断是否应该使用单列布局
    val shouldUseSingleColumn = useSingleColumn || maxWidth < config.singleColumnMaxWidth
    
    // Two columns need both an Expanded window and maxWidth at or above singleColumnMaxWidth. With
    // the default 600.dp, an Expanded window that gives this box only 500.dp still gets one
    // column.
    if (shouldUseSingleColumn) {
      // 单列布局
      Column(
        modifier = Modifier.fillMaxSize().padding(config.padding),
        verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
        horizontalAlignment = Alignment.Start,
      ) {
        // Items render top to bottom in list order, with rowSpacing between them.
        items.forEach { item ->
          itemContent(item)
        }
      }
    } else {
      // 双列布局
      Row(
        modifier = Modifier.fillMaxSize().padding(config.padding),
        horizontalArrangement = Arrangement.spacedBy(config.columnSpacing),
        verticalAlignment = Alignment.Top,
      ) {
        // 左列（偶数索引的项目：0, 2, 4, ...）
        Column(
          modifier = Modifier.weight(1f),
          verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
          horizontalAlignment = Alignment.Start,
        ) {
          // Each column walks the whole list and keeps every other item. With five items a to e,
          // the left column gets a, c and e, and the right column gets b and d, so the left column
          // can hold one more item.
          items.forEachIndexed { index, item ->
            if (index % 2 == 0) {
              itemContent(item)
            }
          }
        }
        
        // 右列（奇数索引的项目：1, 3, 5, ...）
        Column(
          modifier = Modifier.weight(1f),
          verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
          horizontalAlignment = Alignment.Start,
        ) {
          // With zero or one item this column stays empty, but weight(1f) still reserves half the
          // row for it.
          items.forEachIndexed { index, item ->
            if (index % 2 == 1) {
              itemContent(item)
            }
          }
        }
      }
    }
  }
}

/**
 * [Composable] 单列动态布局，按项目逐个渲染内容
 *
 * @param config 布局配置
 * @param items 列表项目
 * @param itemContent 列表项目内容
 */
@Composable
fun <T> SingleColumnDynamicLayout(
    config: ResponsiveLayoutConfig,
    items: List<T>,
    itemContent: @Composable (T) -> Unit
) {
    // Always one column, with no width check, so the caller decides when to use it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(config.padding),
        verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        items.forEach { item ->
            itemContent(item)
        }
    }
}

/**
 * [Composable] 单列布局
 *
 * @param config 布局配置
 * @param items 列表项目
 */
@Composable
fun SingleColumnLayoutWithItems(
  config: ResponsiveLayoutConfig,
  items: List<@Composable () -> Unit>,
) {
  // Each entry is an already-bound composable. They are invoked in list order, so the order of the
  // list is the on-screen order.
  Column(
    modifier = Modifier.fillMaxSize().padding(config.padding),
    verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
    horizontalAlignment = Alignment.Start,
  ) {
    items.forEach { composable ->
      composable()
    }
  }
}

/**
 * 将每个项目包装为一个渲染该项目内容的可组合函数
 */
fun generateComposableList(
  items: List<Any>,
  itemContent: @Composable (item: Any) -> Unit,
): List<@Composable () -> Unit> = items.map { item ->
  @Composable { itemContent(item) }
}

/**
 * Always two columns whatever the width. Its item lambdas can come from generateComposableList,
 * which binds each item to itemContent.
 */
@Composable
fun DoubleColumnLayoutWithItems(
    config: ResponsiveLayoutConfig,
    items: List<@Composable () -> Unit>
) {
    // Both columns have weight(1f), so they split the width left after padding and columnSpacing
    // evenly, whatever their content.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(config.padding),
        horizontalArrangement = Arrangement.spacedBy(config.columnSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Left column
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Even indexes 0, 2, 4 go to the left column.
            items.forEachIndexed { index, item ->
                if (index % 2 == 0) {
                    item()
                }
            }
        }
        
        // Right column
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Odd indexes 1, 3, 5 go to the right column. Each item lambda is therefore invoked
            // exactly once across the two columns.
            items.forEachIndexed { index, item ->
                if (index % 2 == 1) {
                    item()
                }
            }
        }
    }
}

/**
 * Generic counterpart of DoubleColumnLayoutWithItems. It uses the same even/odd split as the
 * two-column branch of SimpleResponsiveLayout.
 */
@Composable
fun <T> DoubleColumnDynamicLayout(
    config: ResponsiveLayoutConfig,
    items: List<T>,
    itemContent: @Composable (T) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(config.padding),
        horizontalArrangement = Arrangement.spacedBy(config.columnSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Left column
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Keeps index 0, 2, 4 and so on for the left column.
            items.forEachIndexed { index, item ->
                if (index % 2 == 0) {
                    itemContent(item)
                }
            }
        }
        
        // Right column
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Keeps index 1, 3, 5 and so on for the right column. For an odd item count, the right
            // column ends one item short.
            items.forEachIndexed { index, item ->
                if (index % 2 == 1) {
                    itemContent(item)
                }
            }
        }
    }
}
