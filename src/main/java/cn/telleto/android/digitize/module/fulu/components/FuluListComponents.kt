/*
 * Renders the fulu study chapter list. FuluChaptersScreen walks the view model's content list,
 * looks up each entry's completion flag in the study status map by id, and draws one
 * BookChapterItem per entry followed by a divider. Each row shows the title as HTML text with a
 * trailing arrow, and passes its id and title to the caller's onClick when tapped.
 */
package cn.telleto.android.digitize.module.fulu.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.module.home.components.HtmlText
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.theme.backgroundColor
import cn.telleto.android.digitize.theme.primaryColor
import cn.telleto.android.digitize.theme.secondaryColor
import cn.telleto.android.digitize.theme.tertiaryColor

@Composable
fun BookChapterItem(
    chapter: FuluContentInfo,
    done: Boolean = false,
    lock: Boolean = true,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight with fill set to false lets the title take less than the leftover width but never
        // more, so a long title cannot push the 24dp arrow off the row.
        Row(
            modifier = Modifier.weight(1f, false),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HtmlText(
                chapter.title,
                Modifier.padding(start = 28.dp),
                color = if (done) tertiaryColor else backgroundColor,
                fontSize = 17.sp,
                "font/sw_gjxhdzd.ttf"
            )
        }

        Image(
            painter = painterResource(id = R.drawable.ic_arrow_thin_right),
            contentDescription = "ic_video_catalog_vip",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(primaryColor)
        )
    }
}

@Composable
fun FuluChaptersScreen(
    vm: FuluStudyViewModel,
    onClick: (String, String) -> Unit,
) {
    Column(
        Modifier.background(Color.White),
        Arrangement.Top,
    ) {
        vm.contentInfoList.value.forEach {
            // A chapter with no entry in the status map counts as not done, so an id missing from
            // the map gives false.
            val done = vm.studyStatusMap.value[it.id] ?: false
            BookChapterItem(
                chapter = it,
                done = done,
                lock = false,
                modifier = Modifier.clickable {
                    onClick(it.id,it.title)
                }
            )
            Divider(color = secondaryColor, thickness = 1.dp)
        }

    }


}
