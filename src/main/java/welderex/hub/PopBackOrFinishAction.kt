/*
 * Pops the navigation back stack; when nothing could be popped, it finishes the context if that is
 * an Activity. A null controller does nothing.
 */
package welderex.hub

import android.app.Activity
import android.content.Context

import androidx.navigation.NavHostController

class PopBackOrFinishAction(
    private val navController: NavHostController?,
    private val context: Context?
) : () -> Unit {
    override fun invoke() {
        if (!(navController?.popBackStack() ?: true)) {
            (context as? Activity)?.finish()
        }
    }
}
