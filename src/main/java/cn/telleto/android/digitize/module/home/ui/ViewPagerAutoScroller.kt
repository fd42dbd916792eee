/*
 * Each run moves the ViewPager forward one page, wrapping from the last page back to the first.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.viewpager.widget.ViewPager

class ViewPagerAutoScroller(private val vpBanner: ViewPager?) : Runnable {
    override fun run() {
        var curItem = vpBanner?.currentItem ?: 0
        val count = vpBanner?.adapter?.count ?: 1
        // An empty adapter stops here, and a null adapter makes count default to 1.
        if (count <= 0) return
        curItem++
        if (curItem >= count) curItem = 0
        curItem %= count
        vpBanner?.currentItem = curItem
    }
}
