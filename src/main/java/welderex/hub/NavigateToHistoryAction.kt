/*
 * Navigates to the history route with PopUpToOptions for edit when a controller is present, and
 * otherwise does nothing.
 */
package welderex.hub

import androidx.navigation.NavHostController

class NavigateToHistoryAction(private val navController: NavHostController?) : () -> Unit {
    override fun invoke() {
        if (navController != null) {
            navController.navigate(
                "history",
                PopUpToOptions("edit")
            )
        }
    }
}
