/*
 * Composable pass-through that hands the word list and auto-scroll position unchanged to
 * SplitWordsList.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

@Composable
fun SplitWordsListWrapper(words: List<TranslateWordDefInfo>, autoPosition: Int) {
    SplitWordsList(words, autoPosition)
}
