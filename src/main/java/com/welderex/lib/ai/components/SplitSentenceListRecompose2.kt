package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import com.welderex.lib.ai.impl.AiTranslationMenuInterface

/**
 * Does the same as SplitSentenceListRecompose: renders the captured sentences with the menu
 * callback.
 */
internal class SplitSentenceListRecompose2(
    private val sentences: List<String>,
    private val menuCallback: AiTranslationMenuInterface?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SplitSentenceList(sentences, menuCallback)
    }
}
