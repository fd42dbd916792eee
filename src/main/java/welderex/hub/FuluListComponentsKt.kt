/*
 * Renders a white column of chapter rows from a view model. For each entry in vm.contentList it
 * draws one row followed by a 1dp divider, and it highlights titles whose id maps to true in
 * vm.highlightStates. Each row shows the title as HTML text in a bundled font, with a tinted
 * right-arrow icon at the end. Tapping a row calls onClick with that chapter's id and title.
 */
package welderex.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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

import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

@Composable
fun BookChapterItem(
    chapter: FuluContentInfo, isHight: Boolean = false, isVip: Boolean = true, modifier: Modifier
) {

    // The caller's modifier comes first in the chain, so a clickable passed in covers the whole
    // row, padding included.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the title all the width left over after the 24dp arrow, so the arrow
        // stays at the end.
        Row(
            modifier = Modifier.weight(1.0f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HtmlText(chapter.title, Modifier.padding(start = 28.dp), if (isHight) FuluColors.titleHighlight else FuluColors.titleNormal, fontSize = 17.sp, "font/sw_gjxhdzd.ttf")
        }
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_thin_right),
            contentDescription = "ic_video_catalog_vip",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(FuluColors.arrowTint)
        )
    }
}

@Composable
fun FuluChaptersScreen(vm: FuluWordsViewModel,onClick: (String, String?) -> Unit) {
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        vm.contentList.value.forEach { chapter ->
            BookChapterItem(chapter, vm.highlightStates.value[chapter.id] ?: false, false, Modifier.clickable {
                onClick(chapter.id,chapter.title)
            })
            Divider(color = FuluColors.dividerColor, thickness = 1.dp)
        }
    }
}
