/*
 * Renders an HTML string in Compose by wrapping a classic TextView in AndroidView. The factory
 * creates the view once, and update reapplies text, colour, size, spacing, line limit and font
 * whenever composition passes new values.
 */
package com.welderex.lib.ai.base

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.welderex.framework.repo.io.api.AppResourceBuilder

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    fontPath:String = "",
    maxLines: Int = 0 ,
    lineSpacingMultiplier: Float? = null // 行间距倍数
) {
    // FROM_HTML_MODE_COMPACT separates block elements with single line breaks rather than blank
    // lines.
    AndroidView(
        factory = { context ->
            TextView(context)
        },
        modifier = modifier,
        update = { textView ->
            textView.setText(
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT),
                TextView.BufferType.SPANNABLE
            )
            textView.setTextColor(textColor.toArgb())
            textView.setTextSize(fontSize.value)
            lineSpacingMultiplier?.let {
                // Keeps the view's existing extra spacing and replaces only the multiplier.
                textView.setLineSpacing(textView.lineSpacingExtra, it)
            }
            if (maxLines > 0) {
                // Only a positive maxLines is applied; 0 or less leaves the TextView's current
                // limit.
                textView.maxLines = maxLines
                // Lines past the limit are cut with a trailing ellipsis.
                textView.ellipsize = android.text.TextUtils.TruncateAt.END
            }
            if(fontPath.isNotEmpty()){
                // An empty path skips font lookup entirely.
                AppResourceBuilder.getFont2(fontPath)?.let {
                    // When getFont2 returns null, the current typeface is kept.
                    textView.typeface = it
                }
            }
        }
    )
}
