/*
 * Body of a navigation destination for the reading screen. On each invocation it reads the
 * "textString" argument from the back stack entry and passes the trimmed text to the repository,
 * first as source text and then to start translation. It then renders ReadTextUI, but only when a
 * repository exists. The work is wrapped in Compose trace start and end calls, which run only
 * while tracing is active.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AiReadingScreen(
    private val viewModel: AiTranslationRepository?,
    private val navController: NavHostController,
    private val state: AiTranslationListener,
    private val parentChanged: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                23863971,
                changed,
                -1,
                "com.welderex.lib.ai.components.AiReadingApp.<anonymous>.<anonymous> (AiComponents.kt:96)"
            )
        }
        // A missing arguments bundle or key gives null, which skips both repository calls.
        val translationId = backStackEntry.arguments?.getString("textString")
        if (translationId != null) {
            viewModel?.setSourceText(translationId.trim())
            viewModel?.translateText(translationId.trim())
        }

        if (viewModel != null) {
            // forwards the state flag of the outer state holder to the screen
            ReadTextUI(
                navController,
                viewModel,
                state,
                composer,
                (parentChanged shr 3) and 0x380 or 0x48,
                0
            )
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
