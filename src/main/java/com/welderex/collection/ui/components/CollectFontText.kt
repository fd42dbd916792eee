package com.welderex.collection.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.constant.CollectFontEnum

/**
 * Text drawn in one of the collection fonts; when the font can't be loaded the style's own font
 * is used.
 */
@Composable
fun CollectFontText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    fontEnum: CollectFontEnum
) {
    val typeface by FontTypfaceProxy(fontEnum)
    Text(
        text = text,
        modifier = modifier,
        style = style,
        fontFamily = typeface?.let { FontFamily(it) }
    )
}
