/*
 * Finishes a two-stage card flip. When the first animation ends, a second 3D rotation from 270° to
 * 360° runs on the same card, using the fragment's card centre and flip depth. As this second
 * stage starts, it posts the new expanded flag to the word detail view model. When it ends, it
 * runs the optional completion callback.
 */
package welderex.hub

import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.cardview.widget.CardView
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment

class CardFlipListener(
    private val fragment: SchoolBookWordCardsDetailFragment,
    private val cardView: CardView,
    private val expanded: Boolean,
    private val onEnd: ResultSupplier<Unit>?,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // 构造从270°到360°的旋转动画
        val translateAnimation = Rotate3dAnimation(
            270f, 360f,
            fragment.cardCenterX, fragment.cardCenterY, fragment.flipDepth, false
        )
        translateAnimation.duration = 200L
        // Keeps the card at its final 360° pose after the animation ends.
        translateAnimation.fillAfter = true
        translateAnimation.interpolator = DecelerateInterpolator()
        translateAnimation.setAnimationListener(object :
            Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                (fragment.viewModel as WordDetailViewModel).expandedLiveData.postValue(expanded)
            }

            override fun onAnimationEnd(animation: Animation) {
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        cardView.startAnimation(translateAnimation)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
