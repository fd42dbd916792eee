/*
 * Holds every argument for tabbedContentArea and renders it when invoked. This lets the tabbed
 * area be passed around as a composable lambda.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

/**
 * activeWord pairs a word with a flag, and autoPosition is an Int. Both reach tabbedContentArea
 * unchanged, and the lists are held by reference, not copied.
 */
internal class TabbedContentAreaContent(
    private val modifier: Modifier,
    private val translationText: String,
    private val splitWords: List<TranslateWordDefInfo>,
    private val gradedTitle: String,
    private val gradedWords: List<TranslateWordDefInfo>,
    private val grammaticalAnalysis: List<String>,
    private val activeWord: Pair<String, Boolean>,
    private val autoPosition: Int,
    private val menuCallback: AiTranslationMenuInterface
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The fields never change, so showing new data needs a new instance. A reused instance
        // keeps rendering what it captured.
        tabbedContentArea(
            modifier = modifier,
            translationText = translationText,
            splitWords = splitWords,
            gradedTitle = gradedTitle,
            gradedWords = gradedWords,
            grammaticalAnalysis = grammaticalAnalysis,
            activeWord = activeWord,
            autoPosition = autoPosition,
            menuCallback = menuCallback
        )
    }
}
