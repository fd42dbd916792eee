/*
 * Turns a string callback and one captured sentence into a no-argument click handler.
 */
package com.welderex.lib.ai.components

internal class SentenceItemClick(
    private val sentenceItemClick: (String) -> Unit,
    private val sentenceData: String
) : () -> Unit {
    override fun invoke() {
        sentenceItemClick(sentenceData)
    }
}
