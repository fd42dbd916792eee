/*
 * Shrinks a view's height linearly over the animation and hides it on the last frame. At time t
 * the height is collapsedHeight + gap - gap·t, and collapsedHeight stays 0, so gap 200 at t 0.25
 * gives 150. It reports changing bounds so that layout follows each frame.
 */
package cn.telleto.android.digitize.utils

/*
* 动画部分
* */
class CollapseAnimation(private var gap: Int, private var targetView: android.view.View?) : android.view.animation.Animation() {
    private var collapsedHeight: Int = 0

    override fun applyTransformation(
        interpolatedTime: Float,
        t: android.view.animation.Transformation
    ) {
        if (interpolatedTime == 1f) {
            targetView!!.visibility = android.view.View.GONE
        } else {
            targetView!!.visibility = android.view.View.VISIBLE
            val layoutParams = targetView!!.layoutParams
            val newHeight = collapsedHeight + gap - (gap * interpolatedTime).toInt()
            layoutParams.height = newHeight
            targetView!!.requestLayout()
            layoutParams.height = newHeight
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
