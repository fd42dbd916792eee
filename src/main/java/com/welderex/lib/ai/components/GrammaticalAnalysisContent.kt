/*
 * Renders grammatical-analysis sentences through SplitSentenceList with the menu callback, using
 * an empty list when the data is null.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import com.welderex.lib.ai.impl.AiTranslationMenuInterface

@Composable
internal fun GrammaticalAnalysisContent(
    grammaticalAnalysis: List<String>?,
    menuCallback: AiTranslationMenuInterface
) {
    SplitSentenceList(grammaticalAnalysis ?: emptyList(), menuCallback)
}
