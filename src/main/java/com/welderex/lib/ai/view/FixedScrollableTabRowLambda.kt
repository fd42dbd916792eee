/*
 * Wraps the common base library's FixedScrollableTabRow so callers get this package's TabPosition
 * in their indicator. On every indicator call, it copies each library position's left and width
 * into a new TabPosition. It also provides the default divider lambda and a 250 ms
 * fast-out-slow-in tween that this package uses for animated tab scrolling.
 */
package com.welderex.lib.ai.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.welderex.lib.welderex_lib_common_base.widgets.TabRowDefaults

internal val FixedScrollableTabRowLambda: @Composable () -> Unit = {
    TabRowDefaults.Divider()
}

/**
 * Used by ScrollableTabData.onLaidOut when animating the scroll to a computed offset.
 */
internal val TabScrollAnimationSpec = tween<Float>(durationMillis = 250, easing = FastOutSlowInEasing)

/**
 * The common base's FixedScrollableTabRow, with this package's [TabPosition] handed to [indicator].
 */
@Composable
fun FixedScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    minTabWidth: Dp = 90.dp,
    containerColor: Color = Color.Transparent,
    edgePadding: Dp = 52.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = FixedScrollableTabRowLambda,
    tabs: @Composable () -> Unit
) = cn.welderex.lib.welderex_lib_common_base.widgets.FixedScrollableTabRow(
    selectedTabIndex, modifier, minTabWidth, containerColor, edgePadding = edgePadding,
    indicator = { positions -> indicator(positions.map { TabPosition(it.left, it.width) }) },
    divider = divider, tabs = tabs
)
