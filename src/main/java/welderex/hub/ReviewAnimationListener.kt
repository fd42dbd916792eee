/*
 * Handles the second half of a card flip. While the first animation runs, it posts false to the
 * view model's flag. When that animation ends, it makes the three optional views visible and
 * starts a 270 to 360 degree Rotate3dAnimation on flipView. The listener of that reverse rotation,
 * CardFilterAnimationListener, receives showWrongCards and the end callback, so the filter change
 * and the flag reset happen around the second half.
 */
package welderex.hub

import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.utils.Rotate3dAnimation

class ReviewAnimationListener(
    @JvmField val activity: ReviewStudyActivity,
    @JvmField val wrongCardsView: View?,
    @JvmField val allCardsView: View?,
    @JvmField val filterView: View?,
    @JvmField val flipView: View,
    @JvmField val showWrongCards: Boolean,
    @JvmField val onAnimationEnd: (() -> Unit)?
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // This pairs with CardFilterAnimationListener posting true when the reverse rotation ends,
        // so the flag stays false across the whole two-part flip.
        activity.viewModel.flagLiveData.postValue(false)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        wrongCardsView?.visibility = View.VISIBLE
        allCardsView?.visibility = View.VISIBLE
        filterView?.visibility = View.VISIBLE

        // Built from the activity's halfWidth, halfHeight and flipDuration. Its duration is then
        // set to 400 ms, and fillAfter keeps the final pose after it ends.
        val rotateReverse = Rotate3dAnimation(270f, 360f, activity.halfWidth, activity.halfHeight, activity.flipDuration, false)
        rotateReverse.duration = 400
        rotateReverse.fillAfter = true
        rotateReverse.interpolator = DecelerateInterpolator()
        rotateReverse.setAnimationListener(
            CardFilterAnimationListener(
                showWrongCards, activity, onAnimationEnd
            )
        )
        flipView.startAnimation(rotateReverse)
    }
}
