/*
 * Navigates to the "history" route when invoked; a null controller makes it do nothing.
 */
package welderex.hub

import androidx.navigation.NavHostController

class NavigateHistoryAction(private val navController: NavHostController?) : () -> Unit {
    override fun invoke() {
        navController?.navigate("history")
    }
}
