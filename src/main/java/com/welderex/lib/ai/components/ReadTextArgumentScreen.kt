/*
 * Navigation destination content that takes text from the entry's textString argument, starts
 * translation and grammatical analysis on the trimmed text, then shows the reading screen.
 */
package com.welderex.lib.ai.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.vm.AIHomeViewModel

internal class ReadTextArgumentScreen(
    private val vm: AIHomeViewModel?,
    private val navController: NavHostController,
    private val menuCallback: AiTranslationMenuInterface?
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val str = backStackEntry.arguments?.getString("textString")
        str?.let {
            // Both calls run directly in composition, so they run again on each recomposition of
            // this destination.
            vm?.translateTextContent(it.trim())
            vm?.splitGrammaticalAnalysisParagraph(it.trim())
        }
        // Nothing is drawn when the view model is null.
        vm?.let { ReadTextUI(navController, it, menuCallback) }
    }
}
