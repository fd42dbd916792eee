/*
 * On each animation frame, divides totalWidth between the animated view and secondaryView
 * according to the animated view's alpha.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import kotlin.math.min

class AnimationWidthSplitter(
    private val totalWidth: Int,
    private val secondaryView: View
) : ViewPropertyAnimatorUpdateListener {

    override fun onAnimationUpdate(view: View) {
        // The animated view never gets more than half: alpha 0.4 with totalWidth 1000 gives 200
        // and 800, and alpha 1 gives 500 each.
        val fraction = min(0.5f, view.alpha * 0.5f)
        val vLayoutParams = view.layoutParams
        vLayoutParams?.width = (totalWidth * fraction).toInt()
        view.layoutParams = vLayoutParams
        val svLayoutParams = secondaryView.layoutParams
        svLayoutParams?.width = totalWidth - (totalWidth * fraction).toInt()
        secondaryView.layoutParams = svLayoutParams
    }

}
