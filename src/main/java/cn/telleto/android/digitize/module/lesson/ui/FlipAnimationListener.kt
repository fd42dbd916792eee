/*
 * Chains the second half of a card flip. When the first rotation ends, it starts a 270° to 360°
 * Rotate3dAnimation on the same card around the fragment's pivot. The clockwise flag and end
 * action go to AnimationEndCallback, which posts the flag as the new flip state.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.cardview.widget.CardView
import cn.telleto.android.digitize.utils.Rotate3dAnimation

class FlipAnimationListener(
    private val fragment: SchoolBookWordCardsDetailFragment,
    private val cardView: CardView,
    private val clockwise: Boolean,
    private val onFlipEnd: () -> Unit
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val rotationAnimation =
            Rotate3dAnimation(
                270f,
                360f,
                fragment.cardPivotX,
                fragment.cardPivotY,
                fragment.flipDuration,
                false
            ).apply {
                // This assignment sets the duration to 200 ms after the constructor has run.
                duration = 200
                // Keeps the card in its final 360° pose once the animation finishes, instead of
                // snapping back.
                fillAfter = true
                interpolator = DecelerateInterpolator()
                setAnimationListener(
                    AnimationEndCallback(
                        fragment,
                        clockwise,
                        onFlipEnd
                    )
                )
            }
        cardView.startAnimation(rotationAnimation)
    }
}
