/*
 * Finishes the Activity that findActivity resolves for the given ImageView, and does nothing when
 * it returns null.
 */
package welderex.hub

import android.widget.ImageView
import welderex.hub.ViewUtils.findActivity

class FinishActivityOnClick: Function1<ImageView, Unit> {
    val enabled = true
    override fun invoke(view: ImageView) {
        if (enabled) {
            view.findActivity()?.finish()
        }
    }
}
