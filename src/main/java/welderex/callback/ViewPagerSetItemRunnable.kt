/*
 * A Runnable that moves a ViewPager2 to item when run. Type 0 jumps there without animation, and
 * any other type smooth-scrolls.
 */
package welderex.callback

import androidx.viewpager2.widget.ViewPager2

class ViewPagerSetItemRunnable(val pager: ViewPager2, val item: Int, val type: Int): Runnable {
    override fun run() {
        when (type) {
            0 -> {
                pager.setCurrentItem(item, false)
            }
            else -> {
                pager.setCurrentItem(item)
            }
        }
    }
}
