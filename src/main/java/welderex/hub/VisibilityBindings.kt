/*
 * Data-binding adapters that show or hide a view from a boolean attribute. Three of them animate
 * alpha, and two of those also slide the view from 50 pixels up. The sliding ones change
 * visibility only in the listener: they make the view visible when a show starts and hide it when
 * a hide ends. solidVisible switches visibility at once.
 */
package welderex.hub

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter

object VisibilityBindings {

    @BindingAdapter("animVisible")
    @JvmStatic
    fun animateVisible(view: View?, visible: Boolean) {
        view?.apply {
            ViewCompat.animate(this)
                .translationY(if (visible) 0f else -50f)
                .alpha(if (visible) 1f else 0f)
                .setListener(object: androidx.core.view.ViewPropertyAnimatorListener{
                    // A show first makes the view visible and places it 50 pixels up, so it slides
                    // down into place while fading in.
                    override fun onAnimationStart(view: View) {
                        if(visible){
                            view.visibility = View.VISIBLE
                            view.translationY = -50f
                        }
                    }

                    // Hiding to GONE waits for the fade to end so the fade-out can be seen;
                    // translationY is reset to 0 either way, so a hidden view does not keep the
                    // -50 offset.
                    override fun onAnimationEnd(view: View) {
                        if(!visible){
                            view.visibility = View.GONE
                        }
                        view.translationY = 0f
                    }

                    override fun onAnimationCancel(view: View) {
                    }
                })
                .start()
        }
    }

    @BindingAdapter("animVisibleLeft")
    @JvmStatic
    fun animateVisibleLeft(view: LinearLayout?, visible: Boolean){
        view?.apply {
            // Fades alpha only, with no slide; visibility is left to VisibilityAnimatorListener,
            // which is built with the same flag.
            ViewCompat.animate(this)
                .alpha(if (visible) 1f else 0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setUpdateListener { }
                .setListener(VisibilityAnimatorListener(visible))
                .start()
        }
    }

    @BindingAdapter("animInVisible")
    @JvmStatic
    fun animateInVisible(view: View?, visible: Boolean) {
        view?.apply {
            ViewCompat.animate(this)
                .translationY(if (visible) 0f else -50f)
                .alpha(if (visible) 1f else 0f)
                .setListener(object: androidx.core.view.ViewPropertyAnimatorListener{
                    override fun onAnimationStart(view: View) {
                        if(visible){
                            view.visibility = View.VISIBLE
                            view.translationY = -50f
                        }
                    }

                    override fun onAnimationEnd(view: View) {
                        if(!visible){
                            // INVISIBLE keeps the view's layout space, unlike GONE in
                            // animateVisible, so neighbouring views do not shift when it hides.
                            view.visibility = View.INVISIBLE
                        }
                        view.translationY = 0f
                    }

                    override fun onAnimationCancel(view: View) {
                    }
                })
                .start()
        }
    }

    @BindingAdapter("solidVisible")
    @JvmStatic
    fun setSolidVisible(view: View?, visible: Boolean) {
        view?.apply {
            if(!visible){
                this.visibility = View.GONE
            }else{
                this.visibility = View.VISIBLE
            }
        }
    }

}
