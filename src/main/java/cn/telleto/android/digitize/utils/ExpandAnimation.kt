/*
 * Grows a view's height linearly from 0 to targetHeight, keeps it visible on every frame and
 * requests layout after each height change; it reports changing bounds.
 */
package cn.telleto.android.digitize.utils

/*
* 动画部分
* */
class ExpandAnimation(private var targetHeight: Int, private var targetView: android.view.View?) : android.view.animation.Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: android.view.animation.Transformation) {
        val layoutParams = targetView!!.layoutParams
        targetView!!.visibility = android.view.View.VISIBLE
        // The last frame sets targetHeight directly, so the truncating toInt cannot leave the view
        // a pixel short.
        if (interpolatedTime == 1f) {
            layoutParams.height = targetHeight
        } else {
            // Grows from 0: with targetHeight 300, t = 0.5 gives 150.
            val newHeight = (targetHeight * interpolatedTime).toInt()
            layoutParams.height = newHeight
        }
        targetView!!.requestLayout()
        targetView!!.layoutParams.height = layoutParams.height
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
