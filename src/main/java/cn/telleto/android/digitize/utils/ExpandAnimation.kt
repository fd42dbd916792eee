package cn.telleto.android.digitize.utils

/*
* 动画部分
* */
class ExpandAnimation : android.view.animation.Animation() {
    private var targetView: android.view.View? = null
    private var targetHeight = 0
    private var gap = 0

    override fun applyTransformation(interpolatedTime: Float, t: android.view.animation.Transformation) {
        val layoutParams = targetView!!.layoutParams
        targetView!!.visibility = android.view.View.VISIBLE
        // The final frame uses the exact target, so toInt truncation never leaves the view short.
        if (interpolatedTime == 1f) {
            layoutParams.height = targetHeight
        } else {
            // With targetHeight 300 and gap 200, t = 0.5 gives 200.
            val newHeight = targetHeight - gap + (gap * interpolatedTime).toInt()
            layoutParams.height = newHeight
        }
        targetView!!.requestLayout()
        targetView!!.layoutParams.height = layoutParams.height
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
