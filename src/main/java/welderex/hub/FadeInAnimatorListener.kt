/*
 * Makes the view visible at zero alpha when its animation starts, so it can fade in; end and
 * cancel do nothing.
 */
package welderex.hub

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

internal class FadeInAnimatorListener : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
    }

    override fun onAnimationEnd(view: View) {
    }

    override fun onAnimationCancel(view: View) {
    }
}
