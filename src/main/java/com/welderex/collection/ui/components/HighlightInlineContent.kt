/*
 * Renders a rounded, colored, clickable box with centered text, as a composable called like a
 * function with a text argument. The styling, the shown text and the click action are all fixed
 * when the object is built.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The corner radius is an Int read as dp, so 6 gives a 6 dp rounding.
 */
internal class HighlightInlineContent(
    private val cornerRadius: Int,
    private val highlightColor: Color,
    private val onClick: () -> Unit,
    private val highlightedText: String,
    private val highlightTextColor: Color
) {
    @Composable
    operator fun invoke(text: String) {
        // Padding comes before clip, background and clickable, so the 4 dp side margins stay
        // outside the colored shape and outside the click area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 4.dp)
                .clip(RoundedCornerShape(cornerRadius.dp))
                .background(highlightColor)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = highlightedText,
                color = highlightTextColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
