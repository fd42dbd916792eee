/*
 * Feeds a ViewPager2 one ReviewWordsListFragment per tab title, passing each tab's position as the
 * filter mode. A null title array gives zero pages.
 */
package cn.telleto.android.digitize.module.lesson.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ReviewWordsTabAdapter(
    activity: FragmentActivity,
    private val searchKey: String,
    private val tabTitles: Array<String>?
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabTitles?.size ?: 0
    override fun createFragment(position: Int): Fragment {
        return ReviewWordsListFragment.newInstance(searchKey, position)
    }
}
