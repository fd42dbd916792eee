/*
 * Draws the QR import screen as a full-size column, padded for the system bars, with a top bar
 * above a navigation host. The host starts on an empty loading route. Its other two routes are the
 * ones QrImportNavigationEffect navigates to once processing ends. Back from the top bar or from
 * the wrong-scan screen closes the flow with false.
 */
package com.welderex.collection.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.welderex.collection.ui.components.QrResultScreen
import com.welderex.collection.ui.components.WordInputTopbar
import com.welderex.collection.vm.WordInputViewModel

internal class QrImportNavigationContent(
    private val navController: NavHostController,
    private val onClose: (Boolean) -> Unit,
    private val processing: androidx.compose.runtime.State<Boolean>,
    private val viewModel: WordInputViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
            // Reading the back stack as state recomposes the column after each navigation. The top
            // bar therefore gets the current route, or null before the host has a destination.
            val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
            // While processing is true the top bar is hidden, so the loading phase shows no back
            // button.
            if (!processing.value) {
                WordInputTopbar(onBackClick = {
                    onClose(false)
                }, stateType = currentRoute)
            }

            NavHost(
                navController = navController,
                startDestination = "common_loading"
            ) {
                // An empty placeholder that stays until processing ends and the flow pops it.
                composable("common_loading") {}

                composable(route = "preview_screen", content = {
                    WordPreviewScreenContent(viewModel = viewModel)
                })

                composable(route = "scan_wrong_screen", content = {
                    BackHandler(enabled = true) {
                        onClose(false)
                    }
                    QrResultScreen()
                })
            }
        }
    }
}
