/*
 * Builds the Compose screen for importing a word list by scanning a QR code. The screen shows a
 * top picture and a start button, followed by a guide card that explains how to get such a code.
 * WordScanScreen stacks the picture, BottomButton and QrScanGuidePicContents in one scrolling
 * column. QrScanHelpContent reuses the same guide card with an optional button beneath it. The
 * guide card builds a share address once from the app environment and copies it through the
 * clipboard API on tap, showing a toast when the copy succeeds.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welderex.collection.R
import com.welderex.collection.themes.primaryColor
import com.welderex.collection.themes.secondaryColor
import com.welderex.framework.api.WelderexAppClipboardApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi

/**
 * 生词本扫描导入页面
 *
 * @param onBackClick 返回点击回调
 * @param onStartScanClick 开始扫描点击回调
 */
@Composable
fun WordScanScreen(
    favType: Int = 1,
    onBackClick: () -> Unit = {},
    onStartScanClick: () -> Unit = {}
) {
    // 滚动状态
    val scrollState = rememberScrollState()

    // The whole page scrolls as one column, so the guide card below keeps scrollable at its
    // default false, because Compose rejects a second verticalScroll measured inside this
    // unbounded height. The card's showPcMode is true only when favType equals 1, which is also
    // the default.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        // Groups the picture and the start button so they sit centred 28 dp below the top, ahead
        // of the guide card.
        Column(
            modifier = Modifier
                .padding(top = 28.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // 扫描介绍图片
            Image(
                painter = painterResource(id = R.drawable.pic_qcscan_center),
                contentDescription = "二维码扫描"
            )
            // 底部按钮区域
            BottomButton(
                onStartScanClick = onStartScanClick
            )
        }

        // 指导页
        QrScanGuidePicContents(Modifier, showPcMode = favType == 1)
    }
}
/**
 * The width cap comes before the padding, so it includes the 20 dp on each side. On a wide screen
 * the button inside is therefore at most 320 − 40 = 280 dp wide.
 */
@Composable
fun BottomButton(onStartScanClick: () -> Unit) {
    Column(
        modifier = Modifier
            .widthIn(max = 320.dp)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Fills the capped column width at a fixed 52 dp height and passes the click straight to
        // the caller's onStartScanClick.
        Button(
            onClick = onStartScanClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            shape = RoundedCornerShape(7.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryColor
            )
        ) {
            Text(
                text = "开始扫描",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * This guide card is shared by WordScanScreen and QrScanHelpContent. Its modifier chain pads 20 dp
 * outside the clip, draws the tinted rounded background, then pads 20/16 dp inside it, so the
 * background never covers the outer padding. scrollable adds an inner vertical scroll and is meant
 * only for callers that give the card a bounded height. showPcMode toggles the first method, the
 * computer import with its copyable address.
 */
@Composable
fun QrScanGuidePicContents(
    modifier: Modifier = Modifier,
    scrollable: Boolean = false,
    showPcMode: Boolean = true
) {
    // This state is created on every composition, whether or not scrollable is set, and only the
    // conditional scroll modifier reads it.
    val scrollState = rememberScrollState()
    // remember has no keys, so the address is built once when the card enters the composition.
    // Later changes to atypeId or serverTag are not picked up. Only two atypeId values map to an
    // address, each with serverTag inserted into the host. Any other id gives an empty string,
    // shown as blank text.
    val shareUrl = remember {
        when (WelderexAppEnvApi.atypeId) {
            8027  -> "https://v.${WelderexAppEnvApi.serverTag}wordhost.example/lw"
            17001 -> "https://v.${WelderexAppEnvApi.serverTag}wordhost.example/nj"
            else -> ""
        }
    }
    // 指导内容区域
    Column(
        modifier = modifier
            .padding(20.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0xFFF6F9FC))
            .padding(vertical = 20.dp, horizontal = 16.dp)
            .widthIn(max = 320.dp)
            .then(
                if (scrollable) Modifier.verticalScroll(scrollState) else Modifier
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is shown in both modes, above whichever methods follow.
        Text(
            text = "如何获取您的生词本二维码",
            modifier = Modifier,
            color = secondaryColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.W500
        )

        // With showPcMode false this whole block is skipped. The share section below then becomes
        // the only method and loses its number label.
        if(showPcMode) {
            Row(
                modifier = Modifier.padding(top = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_scan_solution_1),
                    contentDescription = "方式一",
                    modifier = Modifier.size(17.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = "方式一  ：从电脑批量导入生词",
                    color = secondaryColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            Text(
                text = "如果您想把在电脑上整理好的单词快速导入到手机：\n" +
                        "1. 使用电脑浏览器访问：",
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                color = Color(0xFF666666),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = shareUrl,
                    color = Color(0xFF2F8EF0),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )

                // clickable sits after background and before padding, so the whole 34 dp tinted
                // label reacts to taps, its padding included.
                Text(
                    text = "复制",
                    modifier = Modifier
                        .width(34.dp)
                        .background(Color(0xFF2F8EF0), RoundedCornerShape(4.dp))
                        .clickable {
                            // copy returns whether the text reached the clipboard. The toast
                            // appears only on a true result, and a false result shows nothing.
                            val clipboard = WelderexAppClipboardApi.copy(shareUrl)
                            if (clipboard){
                                WelderexAppUiApi.showToast(com.welderex.collection.R.string.has_add_to_cliboard)
                            }
                        }
                        .padding(
                            start = 0.dp, top = 2.dp, end = 0.dp,
                            bottom = 3.dp
                        ),
                    color = Color(0xFFFFFFFF),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }

            Text(
                text = "2. 将生词粘贴入页面，系统将自动生成二维码\n" +
                        "3.点击上方扫描按钮后扫码即可同步",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF666666),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp
            )
        }

        // This note is shown in both modes: the word folder accepts only words, and example
        // sentences must be imported from the other folder.
        Text(
            text = "注意：【字词】收藏夹里的单词本只能导入单词，若要导入例句，请在【其他】收藏夹中操作。",
            modifier = Modifier.padding(vertical = 12.dp),
            color = Color(0xFFFF5757),
            fontSize = 12.sp,
            style = TextStyle(lineHeight = 16.sp)
        )

        // Fills the available width but never grows past 320 dp, and FillWidth scales the height
        // to keep the picture's aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.pic_import_share_1),
            contentDescription = "导入引导",
            modifier = Modifier
                .widthIn(max = 320.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Row(
            modifier = Modifier.padding(top = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_scan_solution_2),
                contentDescription = "方式二",
                modifier = Modifier.size(17.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The label gets the method-two prefix only when method one is also shown. With
            // showPcMode false it reads just 分享现有词表.
            Text(
                text = (if(showPcMode) "方式二：" else "") + "分享现有词表",
                color = secondaryColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // These steps describe sharing an existing word book and are shown in both modes.
        Text(
            text = "如果您想把已经创建好的单词本分享给朋友：\n" +
                    "1. 在单词本页面点击右上角的 \u201c分享\u201d 按钮\n" +
                    "2. 系统将生成一个二维码，您可以直接分享给他人",
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            color = Color(0xFF666666),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp
        )

        // 二维码示例图片
        Image(
            painter = painterResource(id = R.drawable.pic_input_scan_guide),
            contentDescription = "分享词表",
            modifier = Modifier
                .widthIn(max = 320.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * showButton is also passed as the card's scrollable flag. weight(1f, false) lets the card take at
 * most the height left after the button without stretching to fill it, so a long guide scrolls
 * inside while the button stays visible. With showButton false the card does not scroll itself.
 */
@Composable
fun QrScanHelpContent(
    showButton: Boolean = false,
    showPcMode: Boolean = true,
    onButtonClick : () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 指导内容，显示按钮时可滚动
        QrScanGuidePicContents(Modifier.weight(1f, false), showButton, showPcMode)

        // The button is 60% of the column width, unlike BottomButton, which fills its capped
        // column.
        if(showButton) {
            // 底部按钮区域
            Button(
                onClick = onButtonClick,
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(52.dp),
                shape = RoundedCornerShape(7.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primaryColor
                )
            ) {
                Text(
                    text = "开始扫描",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

/**
 * This phone-sized preview shows the help content with its button, which makes the card weighted
 * and scrollable.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewQrScanGuide() {
    QrScanHelpContent(showButton = true, onButtonClick = {})
}

/**
 * This desktop preview at 1920 by 1280 dp checks that the 320 dp caps keep the guide narrow on a
 * wide screen.
 */
@Preview(showBackground = true,locale = "zh-rCN" , device = Devices.DESKTOP ,widthDp = 1920, heightDp = 1280)
@Composable
private fun PreviewQrScanGuidePad() {
    QrScanHelpContent(showButton = true, onButtonClick = {})
}

/**
 * 预览函数
 */
@Preview(showBackground = true)
@Composable
private fun WordScanScreenPreview() {
    // MaterialTheme supplies theme values for the preview. The default favType of 1 makes the
    // computer-import method appear.
    MaterialTheme {
        WordScanScreen()
    }
}

@Preview(showBackground = true,locale = "zh-rCN" , device = Devices.DESKTOP ,widthDp = 1920, heightDp = 1280)
@Composable
private fun WordScanScreenPadPreview() {
    // This is the same screen at desktop size, used to check the centred layout and width caps at
    // 1920 dp.
    MaterialTheme {
        WordScanScreen()
    }
}
