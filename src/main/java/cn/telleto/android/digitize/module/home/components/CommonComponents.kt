/*
 * Compose building blocks for the home screen: HTML strings rendered through wrapped Android text
 * views, a small lesson-progress ring that turns into a completed icon, and robot entries shown
 * either as scrollable chips or as cards. Both robot views build their click handler the same way,
 * by calling RobotChatItem_click with the current context and the item.
 */
package cn.telleto.android.digitize.module.home.components

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.RobotTypeInfo
import cn.telleto.android.digitize.theme.themeBackground
import cn.telleto.android.digitize.theme.themeSurface

/**
 * HTML 文本控件。
 * 按给定的颜色与字号渲染 HTML 内容。
 */
@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    tag: String = "",
) {
    // The factory runs once per composition slot, and update re-runs on each recomposition, so a
    // change to html, fontSize, color or tag is applied to the same TextView. fontSize.value is
    // passed as a bare number, which TextView reads as sp, so 14.sp gives 14sp text.
    AndroidView(
        factory = { context -> TextView(context) }, // 初始 View 仅创建一次
        modifier = modifier, // 透传自定义 modifier
        update = { view ->
            view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            view.textSize = fontSize.value
            view.setTextColor(color.toArgb())
            view.tag = tag
        }, // 文本或样式变化时更新
    )
}

/**
 * 带统一样式的 HTML 文本组件。
 * 通过 [TextStyle] 配置颜色与字号。
 */
@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
) {
    // This works like the overload above, but takes its size and color from style and never sets a
    // view tag.
    AndroidView(
        factory = { context -> AppCompatTextView(context) }, // 使用兼容性文本控件
        modifier = modifier, // 透传 modifier
        update = { view ->
            view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            view.textSize = style.fontSize.value
            view.setTextColor(style.color.toArgb())
        },
    )
}

/**
 * 课程进度圆环，根据比例绘制进度或完成状态。
 */
@Composable
fun LessonProgressWidget(scale: Float) {
    // Any comparison with NaN is false, so without this return a NaN scale would fall through to
    // the indicator; here it draws nothing.
    if (scale.isNaN()) {
        return
    }
    // Any scale of 1 or more, such as 1.2, shows the completed icon instead of a full ring.
    if (scale >= 1f) {
        Image(
            painterResource(R.drawable.ic_home_completed_round),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .padding(6.dp),
        )
        return
    }
    // Negative values are clamped, so -0.3 draws an empty ring while 0.4 draws a 40% arc.
    val current = if (scale < 0f) 0f else scale
    // A size of 28dp with 6dp padding leaves a 16dp ring, the same footprint as the completed
    // icon.
    CircularProgressIndicator(
        progress = current,
        modifier = Modifier
            .size(28.dp)
            .padding(6.dp),
        color = themeSurface,
        strokeWidth = 3.dp,
        backgroundColor = themeBackground,
    )
}

/**
 * Lays out one chip per robot type in a single row that scrolls sideways; the remembered scroll
 * state keeps its position across recompositions.
 */
@Composable
fun ListRobotChatPages(dataList: List<RobotTypeInfo>) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
            .horizontalScroll(scrollState),
        verticalAlignment = Alignment.Top
    ) {
        // Chips follow list order, and an empty list leaves an empty row.
        dataList.forEach { type ->
            Box(
                modifier = Modifier
                    .padding(5.dp)
                    .height(54.dp)
                    .widthIn(60.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color(0xFFF5DCB6)),
                contentAlignment = Alignment.Center
            ) {
                // A null title gives an empty chip that is still at least 60dp wide. Only the text
                // area is clickable, not the whole box. RobotChatItem_click is called during
                // composition and its result is used as the handler.
                Text(
                    text = type.title ?: "",
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .clickable(onClick = RobotChatItem_click(context, type)),
                    style = TextStyle(
                        color = Color(0xFFA90C0C),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    ))
            }
        }
    }
}

/**
 * 机器人信息卡片，整体可点击。
 */
@Composable
fun RobotInfoCard(info: RobotTypeInfo) {
    val context = LocalContext.current
    // The whole card is clickable here, and the handler is built the same way as in the chip row.
    Card(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 6.dp,
                end = 10.dp,
                bottom = 6.dp,
            ) // 卡片上下留出间距
            .clickable(onClick = RobotChatItem_click(context, info)), // 整体可点击
        shape = RoundedCornerShape(4.dp), // 圆角卡片
        backgroundColor = Color.White.copy(alpha = 0.3f), // 半透明白色背景
        elevation = 0.dp, // 无阴影
    ) {
        RobotInfoCardContent(info) // 渲染卡片内部内容
    }
}

@Composable
fun RobotInfoCardContent(info: RobotTypeInfo) {
    // A null title is shown as an empty string.
    Text(text = info.title ?: "", modifier = Modifier.padding(10.dp))
}
