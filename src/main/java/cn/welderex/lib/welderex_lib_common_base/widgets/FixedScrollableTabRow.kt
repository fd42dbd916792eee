/*
 * Lays out tabs in a horizontally scrolling row: each tab is measured at least minTabWidth wide,
 * the tabs sit end to end after edgePadding, and the same padding follows the last tab. The
 * resulting TabPosition list drives the indicator, and the selected entry goes to
 * ScrollableTabData, which animates the scroll. The divider runs along the bottom of the whole
 * row.
 */
package cn.welderex.lib.welderex_lib_common_base.widgets

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// 使用 TabRowDefaults 默认参数的组合内容
private var fixedTabRowLambda: @Composable () -> Unit = { TabRowDefaults.Divider() }

/**
 * Shared with ScrollableTabData for the animated scroll to the selected tab.
 */
internal val tabScrollAnimationSpec = tween<Float>(durationMillis = 250, easing = FastOutSlowInEasing)

/**
 * Scrollable tab row whose tabs are at least [minTabWidth] wide; the selected tab is scrolled to
 * [edgePadding] from the start.
 */
@Composable
fun FixedScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    minTabWidth: Dp = 90.dp,
    containerColor: Color = Color.Transparent,
    contentColor: Color = LocalContentColor.current,
    edgePadding: Dp = 52.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.Indicator(Modifier.tabIndicatorOffsetOf(tabPositions[selectedTabIndex]))
    },
    divider: @Composable () -> Unit = fixedTabRowLambda,
    tabs: @Composable () -> Unit
) {
    Surface(modifier = modifier, color = containerColor, contentColor = contentColor) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on the scroll state and the scope, so the same ScrollableTabData and its last
        // offset survive recomposition.
        val scrollableTabData = remember(scrollState, coroutineScope) { ScrollableTabData(scrollState, coroutineScope) }
        SubcomposeLayout(
            Modifier.fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
        ) { constraints ->
            val padding = edgePadding.roundToPx()
            // Only the minimum width changes, so narrow tabs are widened to minTabWidth while
            // wider ones keep their own width.
            val tabConstraints = constraints.copy(minWidth = minTabWidth.roundToPx())
            val tabPlaceables = subcompose("Tabs", tabs).map { it.measure(tabConstraints) }
            // Example: a padding of 104 px and three tabs of 180 px give 104 * 2 + 540 = 748 px.
            val layoutWidth = padding * 2 + tabPlaceables.sumOf { it.width }
            // The row height is that of the tallest tab, or 0 when there are no tabs.
            val layoutHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0
            val tabPositions = ArrayList<TabPosition>()
            // Continuing the example, the tabs start at 104, 284 and 464 px.
            var left = padding
            tabPlaceables.forEach {
                tabPositions.add(TabPosition(left.toDp(), it.width.toDp()))
                left += it.width
            }
            // getOrNull skips the scroll when the index is out of range; onLaidOut runs on every
            // measure pass but scrolls only when the target changes.
            tabPositions.getOrNull(selectedTabIndex)?.let { with(scrollableTabData) { onLaidOut(it, padding) } }
            layout(layoutWidth, layoutHeight) {
                tabPlaceables.forEachIndexed { index, placeable ->
                    placeable.placeRelative(tabPositions[index].left.roundToPx(), 0)
                }
                // The divider is forced to the full row width and aligned to the bottom of the
                // tallest tab.
                subcompose("Divider", divider).forEach {
                    val placeable = it.measure(constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth))
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }
                subcompose("Indicator") { indicator(tabPositions) }.forEach {
                    // The indicator gets a box exactly the size of the row and positions itself
                    // from tabPositions.
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }
            }
        }
    }
}

private fun Modifier.tabIndicatorOffsetOf(position: TabPosition): Modifier =
    with(TabRowDefaults) { tabIndicatorOffset(position) }
