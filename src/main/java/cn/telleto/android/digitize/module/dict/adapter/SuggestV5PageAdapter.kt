/*
 * Feeds a ViewPager2 with one suggestion-list fragment per pageList entry. Each fragment receives
 * its position and the current isChinese flag as arguments.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.telleto.android.digitize.module.dict.ui.SuggestV5ListFragment

class SuggestV5PageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The page count follows this list, and null gives zero pages.
     */
    var pageList: List<String>? = null

    var isChinese: Boolean = false

    override fun getItemCount(): Int {
        return pageList?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        return SuggestV5ListFragment().apply {
            arguments = Bundle().also {
                it.putString("arg_search_text", "")
                it.putInt("arg_position", position)
                // The isChinese value is read when each page is created, so changing it later
                // affects only pages built afterwards.
                it.putBoolean("arg_is_chinese", isChinese)
            }
        }
    }
}
