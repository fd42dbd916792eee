/*
 * Lays out a horizontally scrollable row where every tab gets the widest tab's width, with a
 * bottom divider and an indicator spanning the whole row. Tabs are subcomposed and measured first,
 * and their offsets feed the indicator lambda, whose default picks the selected tab's entry.
 * horizontalPadding pads both ends, and verticalPadding pads the top and bottom.
 */
package welderex.hub

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val TabMinWidth = 90.dp

val TabAnimationSpec = tween<Float>(
    durationMillis = 250,
    easing = FastOutSlowInEasing
)

/**
 * The default indicator indexes tab positions with selectedTab, so selectedTab must be below the
 * tab count.
 */
@Composable
@UiComposable
fun FixedScrollableTabRow(
    selectedTab: Int,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = TabMinWidth,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    verticalPadding: Dp = TabRowDefaults.VerticalPadding,
    indicator: @Composable @UiComposable (List<TabIndicatorSpec>) -> Unit = {
        TabRowDefaults.Indicator(
            Modifier.createTabIndicatorPlacement(it[selectedTab])
        )
    },
    divider: @Composable @UiComposable () -> Unit = {
        TabRowDefaults.Divider()
    },
    tabs: @Composable @UiComposable () -> Unit
) {
    Surface(
        color = backgroundColor,
        contentColor = contentColor,
        modifier = modifier
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on scroll state and scope, so ScrollableTabData is rebuilt only when either
        // changes.
        val scrollableTabData = remember(scrollState, coroutineScope) {
            ScrollableTabData(scrollState, coroutineScope)
        }

        SubcomposeLayout(
            Modifier.fillMaxWidth()
                .wrapContentSize(Alignment.Center)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
        ) { constraints ->
            val padding = verticalPadding.roundToPx()
            val edgePadding = horizontalPadding.roundToPx()

            val tabPlaceables = subcompose(FixedTabRowSlots.Tabs, tabs).map {
                // Zero minimums let each tab report its natural size before the widest is chosen.
                it.measure(constraints.copy(minWidth = 0, minHeight = 0))
            }
            // With no tabs both values fall back to 0, leaving only the padding.
            val maxTabWidth = tabPlaceables.maxOfOrNull { it.width } ?: 0
            val maxTabHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0

            // For example, edge padding of 90 px and three tabs at most 100 px wide give 90*2 +
            // 300 = 480 px.
            val layoutWidth = edgePadding * 2 + maxTabWidth * tabPlaceables.size
            val layoutHeight = maxTabHeight + padding * 2

            // Every tab takes the width of the widest one
            val tabPositions = tabPlaceables.indices.map { index ->
                TabIndicatorSpec((edgePadding + maxTabWidth * index).toDp(), maxTabWidth.toDp())
            }

            // Tabs use the same edgePadding + maxTabWidth × index offsets that are given to the
            // indicator, so both line up.
            layout(layoutWidth, layoutHeight) {
                tabPlaceables.forEachIndexed { index, placeable ->
                    placeable.placeRelative(edgePadding + maxTabWidth * index, padding)
                }
                // The divider is stretched to the full row width and bottom-aligned by its
                // measured height.
                subcompose(FixedTabRowSlots.Divider, divider).forEach {
                    val placeable = it.measure(
                        constraints.copy(minWidth = layoutWidth, maxWidth = layoutWidth, minHeight = 0)
                    )
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }
                // The indicator is measured at the full row size and placed at the origin, so it
                // can place itself from the tab offsets.
                subcompose(FixedTabRowSlots.Indicator) { indicator(tabPositions) }.forEach {
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }
            }
        }
    }
}

/**
 * Separate slot keys keep the tabs, divider and indicator subcompositions apart.
 */
private object FixedTabRowSlots {
    const val Divider = "Divider"
    const val Indicator = "Indicator"
    const val Tabs = "Tabs"
}
