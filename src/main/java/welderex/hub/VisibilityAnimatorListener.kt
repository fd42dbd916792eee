package welderex.hub

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

/**
 * Toggles a view's visibility around a property animation. With showOnStart true, the view becomes
 * VISIBLE when the animation starts; otherwise it becomes GONE when it ends.
 */
class VisibilityAnimatorListener(
    val showOnStart: Boolean
) : ViewPropertyAnimatorListener {

    override fun onAnimationStart(view: View) {
        if (showOnStart) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(view: View) {
        if (!showOnStart) {
            view.visibility = View.GONE
        }
    }

    /**
     * A cancel leaves visibility as it is, so a hide that is cancelled never sets GONE.
     */
    override fun onAnimationCancel(view: View) = Unit
}
