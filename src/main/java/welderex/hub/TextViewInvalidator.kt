/*
 * Redraws the TextView via postInvalidate once a frame animation finishes.
 */
package welderex.hub

import android.widget.TextView

class TextViewInvalidator(private val view: TextView) : FrameAnimationDrawable.OnFrameAnimationListener {
    override fun onFinished() {
        view.postInvalidate()
    }
}
