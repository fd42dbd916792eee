/*
 * Supplies one page fragment per entry in words to a ViewPager2, choosing the fragment type by
 * contentType. createFragment reads words, fuluKey and contentType at the moment it runs, so
 * callers should set them before the adapter builds its pages. Each page's string goes into the
 * chosen fragment's arguments or factory call.
 */
package welderex.hub

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.dict.ui.FuluWriteGuideListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluPlainListComposeFragment

class FuluPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    var words: List<String>? = null
    var fuluKey: String? = null
    var contentType: Int? = 0

    override fun getItemCount(): Int {
        // A null list gives no pages.
        return words?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // Kotlin's toString on a null element or a null list yields the text "null".
        val uwid = this.words?.get(position).toString()

        val fragment = when (contentType) {
            1 -> {
                FuluContentPageWebFragment().apply {
                    arguments = bundleOf("extra_word_plain_data" to uwid)
                }
            }
            5 -> {
                // Type 5 gets no arguments.
                FuluPlainListComposeFragment()
            }
            2 -> {
                FuluContentListFragment().apply {
                    arguments = Bundle().apply {
                        putString("extra_fulu_key", uwid)
                    }
                }
            }
            3, 4 -> {
                // For keys 224 and 225, page 0 is a writing guide and the later pages are word
                // lists. Other keys give a writing guide on every page.
                if (fuluKey == "224" || fuluKey == "225") {
                    if (position == 0) {
                        FuluWriteGuideListFragment.Factory.newInstance(this.words?.get(position).toString())
                    } else {
                        FuluWordsListFragment.factory.newInstance(uwid, fuluKey)
                    }
                } else {
                    FuluWriteGuideListFragment.Factory.newInstance(this.words?.get(position).toString())
                }
            }
            0 -> {
                FuluWordsListFragment.factory.newInstance(uwid, fuluKey)
            }
            else -> {
                FuluWordsListFragment.factory.newInstance(uwid, fuluKey)
            }
        }
        return fragment
    }
}
