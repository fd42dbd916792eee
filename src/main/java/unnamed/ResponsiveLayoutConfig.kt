package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * [响应式布局]配置类
 *
 * @property singleColumnMaxWidth 单列布局时的最大宽度
 * @property columnSpacing 列之间的间距
 * @property rowSpacing 行之间的间距
 * @property padding 内边距
 */
data class ResponsiveLayoutConfig(
  val singleColumnMaxWidth: Dp = 600.dp,
  val columnSpacing: Dp = 6.dp,
  val rowSpacing: Dp = 6.dp,
  val padding: Dp = 6.dp,
)
