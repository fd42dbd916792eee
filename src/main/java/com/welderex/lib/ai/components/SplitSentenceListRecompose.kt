/*
 * Captures a sentence list and an optional menu callback so SplitSentenceList can run as a
 * no-argument composable lambda, with both passed unchanged.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import com.welderex.lib.ai.impl.AiTranslationMenuInterface

internal class SplitSentenceListRecompose(
    private val sentences: List<String>,
    private val menuCallback: AiTranslationMenuInterface?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SplitSentenceList(sentences, menuCallback)
    }
}
