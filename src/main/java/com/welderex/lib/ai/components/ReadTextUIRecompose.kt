/*
 * Adapts ReadTextUI into a no-argument composable lambda. It captures the navigation controller,
 * view model and optional menu callback at construction and passes them unchanged on every
 * invocation.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.vm.AIHomeViewModel

internal class ReadTextUIRecompose(
    private val navController: NavHostController,
    private val viewModel: AIHomeViewModel,
    private val menuCallback: AiTranslationMenuInterface?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ReadTextUI(navController, viewModel, menuCallback)
    }
}
