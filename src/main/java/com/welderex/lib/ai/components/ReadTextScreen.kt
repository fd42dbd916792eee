/*
 * Navigation destination content that shows the reading screen without reading any argument from
 * the back stack entry.
 */
package com.welderex.lib.ai.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.vm.AIHomeViewModel

internal class ReadTextScreen(
    private val vm: AIHomeViewModel?,
    private val navController: NavHostController,
    private val menuCallback: AiTranslationMenuInterface?
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A null view model leaves the destination empty. The scope and entry parameters go
        // unused.
        vm?.let { ReadTextUI(navController, it, menuCallback) }
    }
}
