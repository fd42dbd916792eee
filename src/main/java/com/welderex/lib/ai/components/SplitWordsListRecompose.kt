/*
 * Captures a word list and an auto-position index so SplitWordsList can run as a no-argument
 * composable lambda, with both passed unchanged.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

internal class SplitWordsListRecompose(
    private val words: List<TranslateWordDefInfo>,
    private val autoPosition: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SplitWordsList(words, autoPosition)
    }
}
