/*
 * Provides pager fragments and tab titles from two parallel collections. Only the current page's
 * fragment is resumed.
 */
package cn.telleto.android.digitize.module.collection.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class CollectionPageAdapter(
    manager: FragmentManager,
    fragments: ArrayList<*>,
    titles: Array<String>
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    private val fragments: List<*>
    private val titles: Array<String>?

    override fun getCount(): Int {
        // The page count comes only from titles, with null or empty giving 0. fragments must
        // therefore hold at least as many entries.
        return if (titles == null || titles.size == 0) {
            0
        } else {
            titles.size
        }
    }

    override fun getItem(position: Int): Fragment {
        // Each entry must be a Fragment, or the cast fails.
        return fragments[position] as Fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles!![position]
    }

    init {
        this.fragments = fragments
        this.titles = titles
    }
}
