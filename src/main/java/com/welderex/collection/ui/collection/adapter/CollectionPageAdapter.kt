/*
 * Feeds a ViewPager's pages from two lists set after construction, fragments and their titles,
 * matched by index.
 */
package com.welderex.collection.ui.collection.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CollectionPageAdapter(
    fragmentManager: FragmentManager,
    behavior: Int
) : FragmentPagerAdapter(fragmentManager, behavior) {

    var fragments: ArrayList<Fragment>? = null
    var pageTitles: Array<String>? = null

    /**
     * The page count follows pageTitles alone, so fragments needs an entry for each title.
     */
    override fun getCount(): Int {
        return if (pageTitles == null || pageTitles!!.isEmpty()) {
            0
        } else pageTitles!!.size
    }

    /**
     * fragments must be set before paging starts; when it is null the !! throws.
     */
    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pageTitles!![position]
    }

}
