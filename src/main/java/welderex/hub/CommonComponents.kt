/*
 * Shows HTML-formatted text in Compose by embedding a classic TextView through AndroidView.
 */
package welderex.hub

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    fontName:String = ""
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context)
        },
        update = ({ textView ->
            // 转换HTML文本
            val spanned = HtmlCompat.fromHtml(
                html,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            textView.setText(spanned, TextView.BufferType.SPANNABLE)
            textView.setTextColor(color.toArgb())
            // The raw value is applied in TextView's default sp unit, so only sp sizes map
            // exactly.
            textView.textSize = fontSize.value
            // An empty fontName keeps the default typeface, and a null lookup leaves the current
            // typeface in place.
            if (fontName.isNotEmpty()) {
                FontManager.getInstance().run {
                    getTypeface(fontName)?.let { tp ->
                        textView.typeface = tp
                    }
                }
            }
        })
    )
}
