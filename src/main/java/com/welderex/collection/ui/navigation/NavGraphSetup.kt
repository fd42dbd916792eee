/*
 * Registers the input, preview, scan guide and scan_wrong routes on a navigation graph builder.
 * The input route writes its reported boolean into the shared commitEnable state. The input and
 * preview routes share one view model. The scan guide route reads favType and uses the nav
 * controller to go back.
 */
package com.welderex.collection.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.welderex.collection.pref.CollectionPreferenceApi
import com.welderex.collection.ui.components.WordScanScreen
import com.welderex.collection.vm.WordInputViewModel

class NavGraphSetup(
    private val viewModel: WordInputViewModel,
    private val commitEnable: MutableState<Boolean>,
    private val onStartScanClick: () -> Unit,
    private val favType: State<Int?>,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graphBuilder: NavGraphBuilder) {
        graphBuilder.composable("input_screen") {
            WordInputScreenContent(
                viewModel
            ) {
                // Whatever boolean the input screen reports becomes commitEnable, which other
                // holders of this state can read.
                commitEnable.value = it
            }
        }
        graphBuilder.composable("preview_screen") {
            WordPreviewScreenContent(viewModel)
        }
        graphBuilder.composable("scan_guide_screen") {
            // Mark the scan guide as shown once it has been displayed
            var guideShown by CollectionPreferenceApi("090", false)
            // Writing only while the stored value is false skips a redundant preference write on
            // later visits.
            if (!guideShown) {
                guideShown = true
            }
            WordScanScreen(
                favType.value ?: 1,
                { navController.popBackStack() },
                onStartScanClick
            )
        }
        graphBuilder.composable("scan_wrong_screen") {
        }
    }
}
