/*
 * Pager adapter with one page per entry in items. Each page is a new suggestion list fragment that
 * gets its position and the language flag through arguments.
 */
package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.SuggestV5ListFragment
import cn.telleto.android.digitize.module.dict.ui.SuggestionV5Fragment

class SuggestPagerAdapter(fragment: SuggestionV5Fragment) : FragmentStateAdapter(fragment) {
    var items: List<String>? = null
    var isChinese: Boolean = false
    override fun getItemCount(): Int {
        // A null list gives zero pages.
        return items?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = SuggestV5ListFragment()
        val bundle = Bundle()
        bundle.putString("arg_search_text", "")
        bundle.putInt("arg_position", position)
        // isChinese is copied when the page is created, so later changes reach only pages created
        // afterwards.
        bundle.putBoolean("arg_is_chinese", isChinese)
        fragment.arguments = bundle
        return fragment
    }
}
