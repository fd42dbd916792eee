/*
 * Binding adapter that copies a bound float into a CircleProgressBar's progress property and does
 * nothing when the view is null.
 */
package cn.telleto.android.digitize.base.binding

import androidx.databinding.BindingAdapter

import cn.telleto.android.digitize.widgets.CircleProgressBar

import kotlin.jvm.JvmStatic

object CircleProgressBinding {
    @BindingAdapter("circleProgress")
    @JvmStatic
    fun setCircleProgress(view: CircleProgressBar?, progress: Float) {
        view?.run { this.progress = progress }
    }
}
