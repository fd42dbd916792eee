/*
 * Supplies a Compose icon button for a RowScope. Clicking runs NavigateToHistoryAction with the
 * NavHostController, and the icon content comes from ReadTextEditSingletons.imageLambda.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

class NavigateBackIconContent(val navController: NavHostController) {

    @Composable
    operator fun RowScope.invoke() {
        IconButton(onClick = NavigateToHistoryAction(navController), content = ReadTextEditSingletons.imageLambda)
    }
}
