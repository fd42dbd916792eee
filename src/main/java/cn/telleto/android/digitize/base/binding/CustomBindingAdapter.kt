/*
 * Binding adapters for a click listener that drops rapid repeat clicks and for a dashed stroke on
 * a view's GradientDrawable background.
 */
package cn.telleto.android.digitize.base.binding

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.View

import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter

import cn.telleto.android.digitize.repo.system.ScreenApi

import kotlin.jvm.JvmStatic

object CustomBindingAdapter {
    @JvmStatic
    @BindingAdapter("noRepeatClick")
    fun setOnClick(view: View, clickListener: () -> Unit) {
        // Holds the times of the last two clicks. Each click shifts them left, stores now, and
        // fires only if the older one is over 500 ms ago. For example, clicks at 1000 and 1300 ms
        // give [1000, 1300], and 1000 < 800 is false, so the second click is skipped.
        val timeMills = LongArray(2)
        view.setOnClickListener {
            // keep the times of the last clicks and skip clicks that follow too quickly
            System.arraycopy(timeMills, 1, timeMills, 0, timeMills.size - 1)
            timeMills[timeMills.size - 1] = SystemClock.uptimeMillis()
            if (timeMills[0] < SystemClock.uptimeMillis() - 500) {
                clickListener()
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bgStrokeTint")
    fun setBackgroundStroke(view: View, @ColorInt tintColor: Int) {
        val background = view.background
        // The stroke is 1 dp in pixels wide, with dashes three widths long and gaps two widths
        // long. Backgrounds that are not GradientDrawable are left unchanged.
        val curFallDp = ScreenApi.dpToPx(view.context, 1f)
        val drawable = if (background is GradientDrawable) background else null
        drawable?.setStroke(curFallDp, tintColor, 3 * curFallDp.toFloat(), 2 * curFallDp.toFloat())
    }
}
