/*
 * Draws a back-arrow toolbar button. A tap runs ToolbarBackAction, which is built from the
 * navigation controller, the reading view model and the activity.
 */
package welderex.hub

import android.app.Activity
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun ReadTextEditIconButton(
    navController: NavHostController,
    aiReadingViewModel: AiReadingViewModel,
    activity: Activity,
) {
    // The click action is not remembered, so each recomposition builds a new ToolbarBackAction
    // from the current arguments.
    IconButton(
        onClick = ToolbarBackAction(navController, aiReadingViewModel, activity)
    ) {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = "返回"
        )
    }
}
