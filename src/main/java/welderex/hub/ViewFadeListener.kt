/*
 * Makes a view fully opaque when its animation starts and sets it to GONE when the animation ends;
 * a cancel changes nothing.
 */
package welderex.hub

import android.view.View

import androidx.core.view.ViewPropertyAnimatorListener

class ViewFadeListener : ViewPropertyAnimatorListener
{
    override fun onAnimationStart(view: View)
    {
        view.alpha = 1f
    }

    override fun onAnimationEnd(view: View)
    {
        // Set View to Gone
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(view: View)
    {
    }
}
