/*
 * Renders the word input screen as a composable function object. It lays out a full-size column,
 * padded for the system bars, with a top bar above a navigation host. The current back-stack route
 * is observed so that the top bar recomposes whenever the destination changes. The shared
 * commitEnable state is read here to enable the bar, and the MutableState itself is handed to the
 * commit action and to the graph setup so that they can change it.
 */
package com.welderex.collection.ui.navigation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import com.welderex.collection.ui.components.WordInputTopbar
import com.welderex.collection.vm.WordInputViewModel

private class WordInputNavigationContent(
    private val navController: NavHostController,
    private val defaultDestination: String,
    private val commitEnable: MutableState<Boolean>,
    private val onClose: (confirm: Boolean) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: WordInputViewModel,
    private val activity: Context,
    private val onStartScanClick: () -> Unit,
    private val favType: State<Int>,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxSize().systemBarsPadding(), verticalArrangement = Arrangement.Top) {
            // Reading this State by delegation makes the column recompose on every navigation; the
            // route is null until the host has a back-stack entry.
            val entry by navController.currentBackStackEntryAsState()
            val currentDestination = entry?.destination?.route
            // This local delegate shadows the field and yields a plain Boolean, so the
            // MutableState itself must be reached below through this@WordInputNavigationContent.
            val commitEnable by commitEnable
            // Top app bar
            WordInputTopbar(
                PopBackOrCloseAction(navController, onClose),
                CommitWordsAction(keyboardController, viewModel, activity, this@WordInputNavigationContent.commitEnable),
                commitEnable,
                currentDestination
            )

            NavHost(
                navController = navController,
                startDestination = defaultDestination
            ) {
                // The setup object is invoked with the NavGraphBuilder receiver, which adds its
                // destinations to this host's graph.
                NavGraphSetup(
                    viewModel,
                    this@WordInputNavigationContent.commitEnable,
                    onStartScanClick,
                    favType,
                    navController
                )(this)
            }
        }
    }
}
