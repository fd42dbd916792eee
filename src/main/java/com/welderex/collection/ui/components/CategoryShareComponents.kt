/*
 * Renders a share card for a word-list category, with a share button below it, and turns the
 * screen into a bitmap for the caller. The card is a ConstraintLayout that stacks a gradient
 * backdrop, a book image with the title, word count and creator over it, and a lower panel holding
 * a promo quote, the QR code and the expiry text. Pressing the button sets a local sharing flag. A
 * LaunchedEffect keyed on that flag then captures the host view, hands the bitmap to onShareClick
 * and clears the flag.
 */
package com.welderex.collection.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.view.drawToBitmap
import com.welderex.collection.R

/**
 * Holds no state except the sharing flag. The text arguments are shown as given, and qrCodeBitmap
 * chooses between a spinner and the code. The caller decides what to do with the captured bitmap
 * and how to close.
 */
@Composable
fun CategoryShareDialog(
    categoryName: String,
    creatorName: String,
    wordCount: String,
    qrCodeBitmap: Bitmap? = null,
    expireDate: String,
    appName: String,
    onShareClick: (Bitmap) -> Unit,
    onCloseClick: () -> Unit,
) {
    // 是否正在分享
    var sharing by remember { mutableStateOf(false) }
    // Read during composition because the LaunchedEffect block is not composable and cannot read
    // CompositionLocals. This is the view hosting the composition, so the capture covers that
    // whole view, not only the card.
    val viewDelegate = LocalView.current
    // 子控件整体排列垂直排列
    Column(verticalArrangement = Arrangement.spacedBy(30.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // This clip rounds all four corners of the card, while the inner background box rounds
        // only its top edge.
        ConstraintLayout(modifier = Modifier
            .width(300.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .padding(0.dp)
        ) {
            // 6个约束列表
            val (titles, qrcode, closeButton, bottombg, bookBg, background) = createRefs()
            // 背景
            Box(modifier = Modifier
                .constrainAs(background) {
                    // Linked top and bottom with a fixed 480dp height, so the wrapping card is at
                    // least as tall as this gradient box.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .width(300.dp)
                .height(480.dp)
                .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .background(
                    brush = Brush.verticalGradient(listOf(Color(0xFFCDE6FF), Color(0xFFEEEEEE)))
                )
            )
            // 词书图片
            Image(painter = painterResource(id = R.drawable.bg_share_category), contentDescription = categoryName,
                modifier = Modifier
                    .constrainAs(bookBg) {
                        // The 16dp offset moves only where the image is drawn, not its constraint
                        // bounds, so the titles linked to bookBg.top do not move with it.
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                    .offset(y = 16.dp))
            // 标题区域
            Column(modifier = Modifier
                .constrainAs(titles) {
                    // Stretched to the book image's width, and the 36dp top and 16dp start padding
                    // place the text over that image.
                    width = Dimension.fillToConstraints
                    top.linkTo(bookBg.top)
                    start.linkTo(bookBg.start)
                    end.linkTo(bookBg.end)
                    bottom.linkTo(bottombg.top)
                }
                .padding(top = 36.dp, start = 16.dp)
                ,verticalArrangement = Arrangement.SpaceAround, horizontalAlignment = Alignment.Start
            ) {
                // The 26dp start and 12dp end padding, added to the column's 16dp start padding,
                // shift the centered title off-center. A long name, like the preview's, wraps
                // within this width.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 26.dp, end = 12.dp, top = 12.dp),
                    text = categoryName,
                    style = TextStyle(color = Color(0xFF333333), fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(text = wordCount, modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = TextStyle(color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center))
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = "创建者：$creatorName",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = TextStyle(color = Color(0xFF2F8EF0), fontSize = 12.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center)
                )
            }
            // 右上关闭按钮
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .constrainAs(closeButton) {
                        // Pinned to the card's top-end corner. IconButton appends clickable after
                        // this chain, so only the inner 20dp box takes taps, not the 12dp padding
                        // around it.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .padding(12.dp)
                    .size(20.dp)
            , content = {
                // 关闭
                Icon(Icons.Default.Close, contentDescription = "关闭", tint = Color(0xFF666666))
            })


            // 白色背景
            Image(
                modifier = Modifier.constrainAs(bottombg) {
                    // Spans from the top of the qrcode column to the card bottom. It is declared
                    // before that column, so it is drawn beneath it.
                    top.linkTo(qrcode.top)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                },
                painter = painterResource(id = R.drawable.bg_share_qrcontent), contentDescription = "分享二维码",
                contentScale = ContentScale.Crop,
            )
            // 中间墙纸
            Column(modifier = Modifier.constrainAs(qrcode) {
                // Full card width, placed below the titles. Its content sets the height that the
                // panel image fills.
                width = Dimension.matchParent
                top.linkTo(titles.bottom)
                bottom.linkTo(parent.bottom)
            }
                .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // 说明话
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(top = 30.dp)
                ) {
                    // 左上角引号
                    Image(painter = painterResource(id = R.drawable.ic_share_quote), contentDescription = "引号",
                    )
                    // 文案
                    Text(text = "宝藏分享！我刚整理了一份单词表，用${appName}背单词，效率更高！",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 22.dp)
                            .align(Alignment.Center)
                        ,

                        style = TextStyle(color = Color(0xFF333333), fontSize = 13.sp,
                            fontWeight = FontWeight.Normal, textAlign = TextAlign.Center, lineHeight = 20.sp)
                    )
                    // 右下角引号
                    Image(modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .rotate(180f),
                        painter = painterResource(id = R.drawable.ic_share_quote), contentDescription = "引号",

                        )
                }
                LocalInspectionMode.current
                Spacer(modifier = Modifier.height(12.dp))
                // 显示生成的二维码，未生成时显示加载中
                Box(modifier = Modifier
                    .size(130.dp)
                    .background(Color(0xFFF5F5F5))
                    , contentAlignment = Alignment.Center
                ) {
                    // A null bitmap shows a spinner. Once the caller supplies a bitmap, it is
                    // stretched with FillBounds to the 130dp square, and the box's center
                    // alignment puts the app icon over its middle.
                    if (qrCodeBitmap == null) {
                        CircularProgressIndicator()
                    } else {
                        // The icon is 30dp with 3dp padding, so the picture is 24dp on a white
                        // square covering the center of the code.
                        Image(
                            bitmap = qrCodeBitmap.asImageBitmap(), contentDescription = "二维码",
                            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds
                        )
                        // 中间的应用图标
                        Image(
                            painter = painterResource(id = R.mipmap.app_icon),
                            contentDescription = "ICON",
                            modifier = Modifier
                                .size(30.dp)
                                .background(Color.White)
                                .border(2.dp, Color.White)
                                .padding(3.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // expireDate follows the prefix directly with no separator, so it must arrive
                // already formatted.
                Text(text = "有效期至$expireDate", style = TextStyle(color = Color(0xFF999999), fontSize = 11.sp, fontWeight = FontWeight.Normal))
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // 分享按钮
        if (!sharing) {
            // The click only sets the flag. Both removing the button from the composition and
            // starting the capture follow from that change.
            Button(onClick = {
                sharing = true
            }, modifier = Modifier
                .width(240.dp)
                .height(50.dp)
                .clip(RoundedCornerShape(8.dp))
            , colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF2F8EF0))
            , content = {
                Icon(Icons.Default.Share, contentDescription = "分享")
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = "分享", fontWeight = FontWeight.Medium, fontSize = 18.sp)
            })
        }
    }

    // Keyed on sharing, so every flip restarts the effect. The run with true captures the view and
    // calls back. Setting the flag back to false restarts the effect once more with nothing to do
    // and brings the button back. onShareClick is called inline, so the flag clears only after it
    // returns.
    LaunchedEffect(key1 = sharing, block = {
        if (sharing) {
            val shareViewBitmap = viewDelegate.drawToBitmap()
            onShareClick(shareViewBitmap)
            // 结束分享
            sharing = false
        }
    })
}

/**
 * Minimal clickable wrapper used for the close control. It enforces no minimum touch size, so the
 * caller's modifier sets the size. Clickable is added after that modifier, so it covers only the
 * sized area.
 */
@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier
        .clickable(onClick = onClick)){
        content()
    }
}

@Preview(showSystemUi = true)
@Composable
fun CategoryShareDialogPreview() {
    // Passes no bitmap, so the preview shows the spinner, and passes a long category name so the
    // title can be seen wrapping.
    CategoryShareDialog(categoryName = "中考高频词汇词中考高频词汇词", creatorName = "哈哈哈哈哈", wordCount = "112词", qrCodeBitmap = null
    , expireDate = "11月11日"
        , appName = "朗文当代高级英语辞典APP", onCloseClick = {}, onShareClick = {})
}
