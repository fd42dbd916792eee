/*
 * Shows an HTML string in Compose through a hosted TextView, restyling it on each update pass.
 * Steps run in order: parse the HTML, apply color and size, add one decoration span, then
 * optionally swap in ellipsized plain text, fix the line count and set the typeface. Later steps
 * overwrite text set earlier.
 */
package com.welderex.collection.ui.components

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.constant.CollectFontEnum

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    ellipsize: Boolean = false,
    maxLines: Int? = null,
    limitedLines: Int? = null,
    fontPath: CollectFontEnum
) {
    // Read during composition, because the update lambda cannot read composition locals itself.
    val isPreview = LocalInspectionMode.current

    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = { textView ->
            if (!ellipsize) {
                textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            if (textStyle.color.isSpecified) {
                textView.setTextColor(textStyle.color.toArgb())
            }
            if (textStyle.fontSize.isSpecified) {
                // The single-argument TextView setter reads this number as scaled pixels.
                textView.textSize = textStyle.fontSize.value
            }

            textStyle.textDecoration?.let { decoration ->
                val spannable = SpannableStringBuilder(textView.text)
                // Only one decoration is applied, so Underline wins when both are present.
                if (decoration.contains(TextDecoration.Underline)) {
                    spannable.setSpan(UnderlineSpan(), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } else if (decoration.contains(TextDecoration.LineThrough)) {
                    spannable.setSpan(StrikethroughSpan(), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                textView.text = spannable
            }

            if (ellipsize) {
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.setSingleLine(false)
                // A null maxLines gives a single line.
                textView.maxLines = maxLines ?: 1
                // Replaces the text with plain characters, which drops the HTML styling and the
                // decoration span added above.
                textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
            }

            if ((limitedLines ?: 0) > 0) {
                textView.setLines(limitedLines ?: 1)
                textView.gravity = android.view.Gravity.CENTER_VERTICAL
            }

            if (!isPreview) {
                // Skipped in preview mode, where the typeface is not loaded.
                val fontTypeface by FontTypfaceProxy(fontPath)
                textView.typeface = fontTypeface
            }
        }
    )
}
