/*
 * Animator update callback that scrolls the swipe menu layout horizontally to each animated Int
 * value; every kind does the same scroll.
 */
package welderex.callback

import android.animation.ValueAnimator
import cn.telleto.android.digitize.widgets.SwipeMenuLayout

class SwipeMenuScrollListener(val layout: SwipeMenuLayout, val kind: Int) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> layout.scrollTo(animation.animatedValue as Int, 0)
            else -> layout.scrollTo(animation.animatedValue as Int, 0)
        }
    }
}
