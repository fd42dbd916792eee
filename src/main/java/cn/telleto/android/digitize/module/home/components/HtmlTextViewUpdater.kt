/*
 * A function object used as the AndroidView update step. Each invoke parses the HTML in compact
 * mode and reapplies the color and size. When fontPath is non-empty, it also applies the typeface
 * returned by AppResourceBuilder.getFont2.
 */
package cn.telleto.android.digitize.module.home.components

import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat
import com.welderex.framework.repo.io.api.AppResourceBuilder

class HtmlTextViewUpdater(
    private val html: String,
    private val textColor: Color,
    private val fontSize: TextUnit,
    private val fontPath: String
): (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // 解析HTML内容
        it.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE)
        // 设置文字颜色
        it.setTextColor(textColor.toArgb())
        // 设置文字大小
        it.setTextSize(fontSize.value)
        // 加载自定义字体
        if (fontPath.isNotEmpty()) {
            // A null result leaves the view's current typeface unchanged.
            AppResourceBuilder.getFont2(fontPath)?.let { typeface ->
                it.typeface = typeface
            }
        }
    }
}
