/*
 * Captures one sentence and its click callback so SentenceItem can later run as a no-argument
 * composable lambda.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable

internal class SentenceItemRecompose(
    private val sentenceData: String,
    private val sentenceItemClick: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SentenceItem(sentenceData, sentenceItemClick)
    }
}
