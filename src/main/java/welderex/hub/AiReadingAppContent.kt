/*
 * Renders the AI reading history screen for a navigation destination, but only when the view model
 * is not null. It passes the view model, the nav controller and two handlers wrapping the same
 * listener to AiReadHistory. It then runs LoadWordsCoroutine for that view model as a launched
 * effect.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class AiReadingAppContent(
    private val history: AiReadingViewModel?,
    private val navController: NavHostController,
    private val callbacks: AiTranslationListener
)
    : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        history?.run {
            AiReadHistory(
                this,
                navController,
                HistoryItemClick(callbacks),
                HistoryItemDelete(callbacks),
                p3,
                72,
                0
            )
            // The key is a constant string, so the effect starts once when it enters composition
            // and is not restarted by recomposition.
            LaunchedEffect(
                "history",
                LoadWordsCoroutine(
                    this,
                    null,
                ),
                p3,
                70
            )
        }
    }
}
