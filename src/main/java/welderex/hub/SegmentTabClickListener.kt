/*
 * Reads the tab index from the clicked view's tag. A different index switches tabs and reports a
 * selection; the current index reports a reselect.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout

class SegmentTabClickListener(private val tabLayout: SegmentTabLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must be an Int, or the cast throws.
        val position = v.tag as Int
        if (tabLayout.currentTabIndex != position) {
            tabLayout.setCurrentTab(position)
            tabLayout.tabSelectListener?.onTabSelect(position)
        } else {
            tabLayout.tabSelectListener?.onTabReselect(position)
        }
    }
}
