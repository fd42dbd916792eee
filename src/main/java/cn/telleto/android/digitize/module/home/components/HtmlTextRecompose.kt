/*
 * Shows HTML text in Compose by hosting a classic TextView. The factory builds the view once with
 * size, color and link handling. HtmlTextViewUpdater is rebuilt on each recomposition from the
 * current arguments and passed as the update callback, which sets the parsed text, color, size and
 * optional typeface.
 */
package cn.telleto.android.digitize.module.home.components

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView

/**
 * 创建自定义TextView的可组合函数
 * 使用AndroidView集成传统View系统，实现HTML富文本显示
 * @param html HTML格式的字符串
 * @param modifier Compose修饰符
 */
@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textColor: Color,
    fontSize: TextUnit,
    fontPath: String,
) {
    // 创建文本更新函数
    val textViewUpdate = HtmlTextViewUpdater(
        html = html,
        textColor = textColor,
        fontSize = fontSize,
        fontPath = fontPath
    )

    // 使用AndroidView集成传统的TextView
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                textSize = fontSize.value
                setTextColor(textColor.toArgb())
                // LinkMovementMethod makes link spans in the parsed HTML respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        },
        update = textViewUpdate
    )
}
