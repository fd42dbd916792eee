/*
 * Supplies word-detail web fragments to a ViewPager2, sized by uwids. Each page receives the uwid
 * field, its position, and the location stored at that position.
 */
package cn.telleto.android.digitize.module.dict.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.telleto.android.digitize.module.dict.ui.WordDetailV5WebFragment

class WordDetailV5PagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    /**
     * 所有uwid
     */
    var uwids: Array<String>? = null

    /**
     * uwid所在index
     */
    var locations: List<Int>? = null

    /**
     * This single uwid is what every created page receives as extra_uwid.
     */
    var uwid: String? = null

    override fun getItemCount(): Int {
        return uwids?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        val model = uwid.toString()
        // The location falls back to 0 only when locations is null.
        val location = locations?.get(position) ?: 0
        return WordDetailV5WebFragment().apply {
            arguments = bundleOf("extra_uwid" to model,
                "extra_location" to location,
                "extra_pos" to position)
        }
    }
}
