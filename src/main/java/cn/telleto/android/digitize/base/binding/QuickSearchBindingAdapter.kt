/*
 * Binding adapter that passes a bound list of names, which may be null, to a QuickIndexBar's
 * setBookIndexHeadersForList. A null bar is ignored.
 */
package cn.telleto.android.digitize.base.binding

import androidx.databinding.BindingAdapter

import cn.telleto.android.digitize.widgets.QuickIndexBar

import kotlin.jvm.JvmStatic

object QuickSearchBindingAdapter {
    @BindingAdapter("names")
    @JvmStatic
    fun setNames(quickScroller: QuickIndexBar?, names: List<String>?) {
        quickScroller?.run {
            this.setBookIndexHeadersForList(names)
        }
    }
}
