/*
 * Binding adapters that attach change listeners to CompoundButton, RadioGroup and TabLayout, set a
 * TabItem's selected state, and rebuild a TabLayout's tabs from a list of titles. The only shared
 * state is tabSelectListeners. It remembers the last listener bound to each TabLayout, so a
 * rebinding replaces that listener instead of adding another one. Nothing else is stored between
 * calls.
 */
package cn.telleto.android.digitize.base.binding

import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.databinding.BindingAdapter
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout
import com.welderex.log.api.WelderexLogApi
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object TabLayoutBindingAdapter {
    /**
     * Keys are held weakly so a TabLayout can be collected once its view is gone, and the
     * WeakReference values mean this map does not keep the listeners alive.
     */
    private val tabSelectListeners =
        WeakHashMap<TabLayout, WeakReference<TabLayout.OnTabSelectedListener>>()

    /**
     * 增加CheckBox的状态改变回调
     */
    @BindingAdapter("onCheckedChanged")
    @JvmStatic
    fun setOnCheckedChanged(view: CompoundButton?, listener: CompoundButton.OnCheckedChangeListener?) {
        if (view != null && listener != null) {
            // A null listener is ignored, so the listener set earlier stays active instead of
            // being cleared.
            view.setOnCheckedChangeListener(listener)
        }
    }

    /**
     * 增加RadioGroup的状态改变回调
     */
    @BindingAdapter("onRadioChanged")
    @JvmStatic
    fun setOnRadioChanged(view: RadioGroup?, listener: RadioGroup.OnCheckedChangeListener?) {
        if (view != null && listener != null) {
            view.setOnCheckedChangeListener(listener)
        }
    }

    /**
     * 增加[TabLayout]改变回调
     */
    @BindingAdapter("onTabSelect")
    @JvmStatic
    fun setOnTabSelect(view: TabLayout?, listener: TabLayout.OnTabSelectedListener?) {
        if (view != null && listener != null) {
            // The listener added by the previous binding of this view is removed before the new
            // one is added.
            tabSelectListeners[view]?.get()?.let { view.removeOnTabSelectedListener(it) }
            view.addOnTabSelectedListener(listener)
            // Stores the new listener so the next binding of this view can remove it.
            tabSelectListeners[view] = WeakReference(listener)
        }
    }

    /**
     * 设置TabItem的选中状态，出错时只记录日志
     */
    @BindingAdapter("selectTab")
    @JvmStatic
    fun setSelectTab(tab: TabItem?, select: Boolean) {
        tab?.let {
            try {
                // Any exception from setting the state is logged with its message only and not
                // rethrown.
                it.isSelected = select
            } catch (e: Exception) {
                WelderexLogApi.error("TabLayoutBindingAdapter", e.message)
            }
        }
    }

    /**
     * 重建TabLayout的[TabLayout.Tab]标签并选中指定位置
     */
    @BindingAdapter(value = ["checkPos", "tabTitles"], requireAll = true)
    @JvmStatic
    fun setTabTitles(view: TabLayout?, checkPos: Int, vararg title: String) {
        // All tabs are removed and rebuilt on every binding, one tab per title and in the order
        // given.
        view?.let {
            it.removeAllTabs()
            title.forEach { text ->
                val tab = it.newTab()
                tab.text = text
                it.addTab(tab)
            }
            // checkPos is a zero-based index into the titles; for example titles "A", "B", "C"
            // with checkPos 1 select "B".
            it.selectTab(it.getTabAt(checkPos))
        }
    }
}
