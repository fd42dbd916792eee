/*
 * Feeds a ViewPager2 one web page fragment per URL in pageUrls, creating each fragment on demand
 * from the URL at its position and logging its hash code. Both the count and the URL are read from
 * the list at call time, so its current contents decide the pages.
 */
package welderex.hub

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import com.welderex.log.api.WelderexLogApi

class FuluContentWebPagerAdapter(
    fragmentActivity: FuluContentWebActivity
) : FragmentStateAdapter(fragmentActivity) {

    var pageUrls: MutableList<String> = mutableListOf()

    override fun createFragment(position: Int): Fragment {
        val pageUrl = pageUrls[position]

        val fragment = FuluContentPageWebFragment.newInstance(pageUrl, null)
        WelderexLogApi.error("FuluContentWebPagerAdapter", "createFragment:${fragment.hashCode()}")
        return fragment
    }

    override fun getItemCount(): Int {
        return pageUrls.size
    }
}
