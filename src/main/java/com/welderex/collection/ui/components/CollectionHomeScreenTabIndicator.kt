/*
 * Draws the selected-tab marker, a 28 by 2 dp rounded bar in the success color, centered
 * horizontally at the top of a row. The row is offset to the tab position of
 * pagerState.currentPage, so the marker follows whichever page is current. The caller supplies the
 * measured tab positions.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cn.welderex.lib.welderex_lib_common_base.widgets.TabPosition
import cn.welderex.lib.welderex_lib_common_base.widgets.TabRowDefaults
import com.welderex.collection.themes.successColor

internal class CollectionHomeScreenTabIndicator(
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // tabPositions must have an entry for each page index, or this lookup throws.
        Row(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // A 2 dp corner radius on a 2 dp tall box rounds both ends fully.
            Box(
                modifier = Modifier
                    .height(2.dp)
                    .width(28.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(successColor),
            )
        }
    }
}
