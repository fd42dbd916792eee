/*
 * Feeds ViewPager2 pages from a fragment list the caller assigns, and reports zero pages while
 * that list is null.
 */
package cn.telleto.android.digitize.module.dictation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeLeftFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {


    var fragments: ArrayList<Fragment>? = null

    override fun createFragment(position: Int): Fragment {
        // Returns the stored fragment instance itself, and throws if the list is null.
        return fragments?.get(position)!!
    }

    override fun getItemCount(): Int {
        return fragments?.size ?: 0
    }

}
