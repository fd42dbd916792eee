/*
 * Draws the selection marker for a tab row: a 16 by 3 dp red bar with rounded corners, placed
 * under the selected tab. The selected tab's left offset and width come from tabPositions and are
 * copied into the common-base TabPosition that tabIndicatorOffset takes.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welderex.lib.ai.view.TabPosition
import cn.welderex.lib.welderex_lib_common_base.widgets.TabRowDefaults.tabIndicatorOffset

@Suppress("FunctionName")
@Composable
fun TabbedContentIndicator(tabPositions: List<TabPosition>, selectedTab: MutableState<Int>) {
    // selectedTab.value indexes tabPositions directly, so it must lie in 0 until
    // tabPositions.size. Reading the state here moves the bar when the selection changes.
    Row(
        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab.value].let { cn.welderex.lib.welderex_lib_common_base.widgets.TabPosition(it.left, it.width) }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The Row centers this fixed-width bar horizontally, so it sits mid-tab whatever the tab's
        // width.
        Box(
            Modifier
                .height(3.dp)
                .width(16.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(color = Color.Red)
        )
    }
}
