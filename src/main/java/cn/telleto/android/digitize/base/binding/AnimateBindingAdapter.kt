/*
 * Binding adapters that show or hide a view with a fade, with or without a vertical slide, or
 * switch visibility at once, plus one that tints a background. Each animated adapter starts a
 * ViewCompat animation on the view. Its listener makes the view VISIBLE when a show starts and
 * sets GONE or INVISIBLE when a hide ends, so the fade can be seen in both directions. A null view
 * is ignored by every adapter.
 */
package cn.telleto.android.digitize.base.binding

import android.content.res.ColorStateList
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.databinding.BindingAdapter

import kotlin.jvm.JvmStatic

object AnimateBindingAdapter {

    @JvmStatic
    @BindingAdapter("animVisible")
    fun setAnimVisible(view: View?, visible: Boolean) {
        // A hide moves the view 50 px up (translationY -50) while fading to alpha 0. A show
        // animates back to translationY 0 and alpha 1.
        val offset = 50f
        view?.run {
            ViewCompat
                    .animate(this)
                    .translationY(if (visible) 0f else -offset)
                    .alpha(if (visible) 1f else 0f)
                    .setListener(object : ViewPropertyAnimatorListener {
                        override fun onAnimationCancel(view: View) {

                        }

                        override fun onAnimationEnd(view: View) {
                            // After a hide the view is GONE and its translation is reset to 0, so
                            // a hidden view keeps no leftover offset.
                            if (!visible) view.visibility = View.GONE
                            view.translationY = 0f
                        }

                        override fun onAnimationStart(view: View) {
                            // For a show, the view is made visible and shifted up by the offset as
                            // the animation begins.
                            if (visible) {
                                view.visibility = View.VISIBLE
                                view.translationY = -offset
                            }
                        }

                    })
                    .start()
        }
    }

    /**
     * Switches between VISIBLE and GONE at once, with no animation.
     */
    @JvmStatic
    @BindingAdapter("solidVisible")
    fun setSolidVisible(view: View?, visible: Boolean) {
        view?.run {
            if (visible)
                setVisibility(View.VISIBLE)
            else
                setVisibility(View.GONE)
        }
    }


    /**
     * Works like animVisible, but a hidden view ends INVISIBLE rather than GONE, so it still takes
     * up its space in the layout.
     */
    @JvmStatic
    @BindingAdapter("animInVisible")
    fun setAnimInVisible(view: View?, visible: Boolean) {
        val offset = 50f
        view?.run {
            ViewCompat
                    .animate(this)
                    .translationY(if (visible) 0f else -offset)
                    .alpha(if (visible) 1f else 0f)
                    .setListener(object : ViewPropertyAnimatorListener {
                        override fun onAnimationCancel(view: View) {

                        }

                        override fun onAnimationEnd(view: View) {
                            if (!visible) view.visibility = View.INVISIBLE
                            view.translationY = 0f
                        }

                        override fun onAnimationStart(view: View) {
                            if (visible) {
                                view.visibility = View.VISIBLE
                                view.translationY = -offset
                            }
                        }

                    })
                    .start()
        }
    }


    /**
     * Wraps the single color in a ColorStateList, so every state of the background gets the same
     * tint.
     */
    @JvmStatic
    @BindingAdapter("backgroundTint")
    fun setBackgroundTint(view: View?, tintColor: Int) {
        view?.run {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(tintColor))
        }
    }


    /**
     * Fades only, with no translation, on an accelerate-decelerate curve. The view becomes VISIBLE
     * when a show starts and GONE when a hide ends.
     */
    @JvmStatic
    @BindingAdapter("animVisibleLeft")
    fun setLeftAnimVisible(view: View?, visible: Boolean) {
        view?.run {
            ViewCompat
                    .animate(this)
                    .alpha(if (visible) 1f else 0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setUpdateListener { }
                    .setListener(object : ViewPropertyAnimatorListener {
                        override fun onAnimationCancel(view: View) {

                        }

                        override fun onAnimationEnd(view: View) {
                            if (!visible) view.visibility = View.GONE
                        }

                        override fun onAnimationStart(view: View) {
                            if (visible) view.visibility = View.VISIBLE
                        }
                    })
                    .start()
        }
    }
}
