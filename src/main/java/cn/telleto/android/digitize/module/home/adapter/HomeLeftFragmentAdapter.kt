/*
 * Feeds a ViewPager2 from a list supplied by the caller. The item count is 0 until setFragments is
 * called, and each call replaces the list and refreshes all pages.
 */
package cn.telleto.android.digitize.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeLeftFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private var fragments: List<Any>? = null

    fun setFragments(fragments: List<Any>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        // Each element must be a Fragment, or the cast throws ClassCastException.
        return fragments?.get(position) as Fragment
    }

    override fun getItemCount(): Int {
        return fragments?.size ?: 0
    }
}
