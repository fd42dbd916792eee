/*
 * Routes a navigation destination to the reading-edit screen, rendering ReadTextEditUI with the
 * touch handler, callbacks and nav controller only when a view model is present; otherwise nothing
 * is drawn.
 */
package welderex.hub

import android.view.MotionEvent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

@Composable
fun AiReadingNavContent(
    animatedVisibilityScope: AnimatedContentScope,
    entry: NavBackStackEntry,
    viewModel: AiReadingViewModel?,
    onTouch: (Boolean, MotionEvent?) -> Unit,
    callbacks: AiTranslationListener,
    navController: NavHostController,
) {
    viewModel?.let { ReadTextEditUI(viewModel, onTouch, callbacks, navController) }
}
