/*
 * Wraps the read-text screen body as a composable lambda over an AnimatedVisibilityScope. On each
 * call it reads the view model and the current values of several State holders, then forwards them
 * to ReadTextContent. Reading the States inside invoke means later changes to them trigger
 * recomposition, rather than the values seen at construction staying fixed.
 */
package com.welderex.lib.ai.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.vm.AIHomeViewModel
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

internal class ReadTextUIAnimatedContent(
    private val viewModel: AIHomeViewModel,
    private val menuCallback: AiTranslationMenuInterface?,
    private val splitWordsList: State<List<TranslateWordDefInfo>>,
    private val gradedTitleText: State<String?>,
    private val gradedWordsList: State<List<TranslateWordDefInfo>>,
    private val activeWord: State<Pair<String, Boolean>>,
    private val grammaticalAnalysis: State<List<String>>,
    private val autoPositionIndex: State<Int>
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Read once into a local so the check and the value passed agree; for example, -2 becomes
        // 0 and 5 passes through.
        val autoPosition = autoPositionIndex.value
        ReadTextContent(
            Modifier,
            viewModel.currentTranslationResultText,
            splitWordsList.value,
            gradedTitleText.value ?: "",
            gradedWordsList.value,
            grammaticalAnalysis.value,
            activeWord.value,
            // negative positions are clamped to the first item
            if (autoPosition < 0) 0 else autoPosition,
            menuCallback
        )
    }
}
