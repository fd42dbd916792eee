/*
 * Shows split-word entries through SplitWordsList, using an empty list when the data is null.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

@Composable
internal fun SplitWordsContent(
    splitWords: List<TranslateWordDefInfo>?,
    autoPosition: Int
) {
    SplitWordsList(splitWords ?: emptyList(), autoPosition)
}
