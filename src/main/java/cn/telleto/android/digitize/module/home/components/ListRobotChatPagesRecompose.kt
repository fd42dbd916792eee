/*
 * Lays out robot chat entries as a horizontal pager of rows, with four entries per page. Each
 * page's LazyRow iterates the whole list but composes only the entries whose index falls in that
 * page's window, each followed by a 12dp spacer. Every entry gets a click action from
 * RobotChatItem_click that opens its chat screen.
 */
package cn.telleto.android.digitize.module.home.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.telleto.android.digitize.pojo.RobotTypeInfo

/**
 * 机器人聊天问题列表
 * @param dataList List<RobotTypeInfo>
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListRobotChatPages(
    dataList: List<RobotTypeInfo>
) {
    val context = LocalContext.current
    HorizontalPager(
        state = rememberPagerState {
            // The page count is fixed at 12 and not derived from dataList, so the pager covers
            // indices 0 to 47. A page whose window lies past the end of the list shows an empty
            // row.
            12
        },
        modifier = Modifier
            .height(103.dp)
            .fillMaxWidth()
    ) {
        // Pager pages are zero-based, and index is the one-based page number used below.
        val index = it + 1
        LazyRow(
            modifier = Modifier
                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
            contentPadding = PaddingValues(horizontal = 10.dp)
        ) {
            // This is a half-open window per page. Page 0 (index 1) covers list indices 0 to 3,
            // and page 1 covers 4 to 7.
            val start = (index - 1) * 4
            val end = index * 4
            items(count = dataList.size) { idx ->
                if (idx in start until end) {
                    val info = dataList[idx]
                    // 点击后打开对应的机器人聊天页面
                    RobotChatItem(info, onClick = RobotChatItem_click(context, info))
                    Spacer(
                        modifier = Modifier
                            .width(12.dp)
                            .height(0.dp)
                    )
                }
            }
        }
    }
}
