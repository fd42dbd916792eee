/*
 * Shows the paste hint as two-line text with a highlighted phrase, passing onPasteBoard as its
 * click handler.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class WordInputPasteHintContent(
    private val onPasteBoard: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ClickableHighlightText(
            fullText = "请将单词列表粘贴到输入框内或手动输入单词（每个单词用分号隔开）", highlightedText = "粘贴", color = Color(0xFFE8F2FF), highlightColor = Color(0xFF1F7FFF), maxLines = 2, onClick = onPasteBoard
        )
    }
}
