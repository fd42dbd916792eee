/*
 * Chooses which fragment fills each page of a ViewPager2 from pageType, passing the page's key
 * from keys and, for word lists, the category. keys, category and pageType are plain fields read
 * when a fragment is created, so they should be set before the adapter is attached. The page count
 * follows keys, and a null list gives zero pages.
 */
package cn.telleto.android.digitize.module.fulu.adapter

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

class FuluStudyPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    var keys: MutableList<String?>? = null
    var category: String? = null

    var pageType: Int? = 0

    override fun createFragment(position: Int): Fragment {
        // A null entry becomes the text "null" through toString rather than failing.
        val key = keys?.get(position).toString()
        val c_category = category
        if (pageType?.equals(1) == true) {
            return FuluContentPageWebFragment().apply {
                arguments = bundleOf(
                    Pair("extra_word_plain_data", key)
                )
            }
        } else if (pageType?.equals(5) == true) {
            // Type 5 pages get neither key nor arguments.
            val flag = FuluPlainListComposeFragment()
            return flag
        } else if (pageType?.equals(2) == true) {
            //content
            return FuluContentListFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_fulu_key", key)
                }
            }

        } else if (pageType?.equals(0) == true) {
            return FuluWordsListFragment.newInstance(key, category)
        } else if (pageType?.equals(3) == true || pageType?.equals(4) == true) {
            // For types 3 and 4 with category 224 or 225, the first page is a writing guide and
            // later pages are word lists. Any other category uses a writing guide on every page.
            if (category.equals("224") || category.equals("225")) {
                if (position == 0) {

                    return FuluWriteGuideListFragment.newInstance(key)
                }
                return FuluWordsListFragment.newInstance(key, c_category)

            } else {
                return FuluWriteGuideListFragment.newInstance(key)
            }
        } else {
            // A null pageType fails every check above, so it lands here with any unlisted value
            // and gets a word list.
            return FuluWordsListFragment.newInstance(key, c_category)
        }
    }

    override fun getItemCount(): Int = keys?.size ?: 0
}
