/*
 * Moves a banner ViewPager forward one page each time the timer fires, and only while the fragment
 * is resumed.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.viewpager.widget.ViewPager

import java.util.TimerTask

class HomeTabLessonAdapterBannerTimerTask(
    val fragment: HomeTabLessonFragment,
    val pager: ViewPager): TimerTask() {
    override fun run() {
        if (fragment.isResumed) {
            // run executes on the timer's thread, so the page change is posted to the pager's UI
            // thread.
            pager.post {
                val count = pager.adapter?.count ?: 1
                if (count == 0) return@post
                val next = pager.currentItem + 1
                // With 3 pages and page 2 showing, next is 3 and wraps to page 0.
                pager.currentItem = (if (next >= count) 0 else next) % count
            }
        }
    }
}
