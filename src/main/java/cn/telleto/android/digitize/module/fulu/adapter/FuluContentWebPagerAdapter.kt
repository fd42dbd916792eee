/*
 * Builds one FuluContentPageWebFragment per entry in pageUrls for a ViewPager2 and logs each new
 * fragment's hash code. pageUrls must be assigned before the pager is attached, because both the
 * count and fragment creation dereference it with !!.
 */
package cn.telleto.android.digitize.module.fulu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import com.welderex.log.api.WelderexLogApi
import welderex.callback.LogHelper

class FuluContentWebPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    var pageUrls: List<String>? = null

    override fun createFragment(position: Int): Fragment {
        // The position indexes pageUrls directly, so the list must not shrink below the count last
        // reported.
        val fragment = FuluContentPageWebFragment.newInstance(pageUrls!![position], null)
        val api = WelderexLogApi
        LogHelper.logWithNumber("createFragment:", fragment.hashCode(), api, "FuluContentWebPagerAdapter")
        return fragment
    }

    override fun getItemCount(): Int {
        return pageUrls!!.size
    }
}
