/*
 * Row of equal-width text tabs built from an array of titles. setCurrentTab stores currentTabIndex
 * and marks the matching child as selected, and setTabData reapplies that index after each
 * rebuild.
 */
package cn.telleto.android.digitize.widgets.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import welderex.hub.SegmentTabClickListener

/**
 * Segmented tabs: one text view a title, each tagged with its index.
 */
class SegmentTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var currentTabIndex = 0
    var tabSelectListener: OnTabSelectListener? = null

    var currentTab: Int
        get() = currentTabIndex
        /**
         * Renamed on the JVM because a setter called setCurrentTab(int) would clash with the
         * setCurrentTab function; both paths update the child states.
         */
        @JvmName("updateCurrentTab") set(value) = setCurrentTab(value)

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        tabSelectListener = listener
    }

    fun setTabData(titles: Array<String>) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                tag = index
                setOnClickListener(SegmentTabClickListener(this@SegmentTabLayout))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // The old index is kept across rebuilds; if it is past the new tab count, no tab is
        // selected.
        setCurrentTab(currentTabIndex)
    }

    fun setCurrentTab(index: Int) {
        currentTabIndex = index
        for (i in 0 until childCount) {
            // An index outside 0 until childCount clears every selection.
            getChildAt(i).isSelected = i == index
        }
    }
}
