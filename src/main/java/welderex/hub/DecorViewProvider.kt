/*
 * Supplies, on each invoke, the decor view of the window of the activity held by holder.
 */
package welderex.hub

import android.view.View

class DecorViewProvider(
    val holder: KeyboardInsetsWatcher
) : Function0<View> {
    override fun invoke(): View = holder.activity.window.decorView
}
