/*
 * Pager adapter that makes one web fragment per tab. The tab count comes from tabNames, and each
 * fragment's arguments carry the word uid, the tab location and the tab position. The properties
 * must be set before the pager requests items.
 */
package welderex.hub

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment
import cn.telleto.android.digitize.module.dict.ui.WordDetailV5WebFragment

class WordDetailTabAdapter(fragment: WordDetailV5TabFragment) : FragmentStateAdapter(fragment) {

    var tabNames: Array<String>? = null
    var tabLocations: List<Int>? = null
    var wordUid: String? = null

    /**
     * The count is 0 while tabNames is unset.
     */
    override fun getItemCount(): Int {
        return tabNames?.size ?: 0
    }

    /**
     * A null wordUid is passed as the text "null". When tabLocations is set, it needs an entry for
     * every position below tabNames.size; when it is unset, the location is 0.
     */
    override fun createFragment(position: Int): Fragment {
        val bundle: Bundle = bundleOf(
            "extra_uwid" to wordUid.toString(),
            "extra_location" to (tabLocations?.get(position) ?: 0),
            "extra_pos" to position
        )
        val fragment = WordDetailV5WebFragment()
        fragment.arguments = bundle
        return fragment
    }

}
