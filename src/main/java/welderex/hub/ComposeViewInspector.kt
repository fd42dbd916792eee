/*
 * Extension getters on ViewRootForInspector that return null, so both find functions return null
 * for every inspector.
 */
package welderex.hub

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForInspector

val ViewRootForInspector.composeView: AbstractComposeView?
    get() {
        return null
    }

val ViewRootForInspector.rootView: View?
    get() = null

fun findComposeView(inspector: ViewRootForInspector): AbstractComposeView? = inspector.composeView

fun findRootView(inspector: ViewRootForInspector): View? = inspector.rootView
