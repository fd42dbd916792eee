/*
 * Handles the toolbar back action by finishing the activity when there is no previous back-stack
 * entry or the title is empty. Otherwise it navigates up.
 */
package welderex.hub

import android.app.Activity
import androidx.navigation.NavHostController

class ToolbarBackAction(
    private val navController: NavHostController?,
    private val titleState: TitleBarState,
    private val activity: Activity?
) : () -> Unit {
    override fun invoke() {
        // A null navController also counts as having no previous entry, so the activity finishes.
        if (navController?.previousBackStackEntry == null ||
            titleState.title.value.isNullOrEmpty()
        ) {
            activity?.finish()
        } else {
            navController?.navigateUp()
        }
    }
}
