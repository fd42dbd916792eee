/*
 * Supplies a fixed three-page ViewPager2: page 0 is a list fragment given an empty argument
 * bundle, and pages 1 and 2 each show a bundled HTML page through FuluWebFragment.
 */
package cn.telleto.android.digitize.module.fulu.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListFragment
import cn.telleto.android.digitize.module.dict.ui.FuluWebFragment

class FuluCkxxPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                FuluCkxxListFragment().apply {
                    arguments = Bundle()
                }
            }
            1 -> {
                FuluWebFragment.newInstance("fulu/dlh.html")
            }
            2 -> {
                FuluWebFragment.newInstance("fulu/gcf.html")
            }
            else -> {
                // ViewPager2 asks only for positions below getItemCount, so this branch runs only
                // if the count grows; it repeats the position-2 page.
                FuluWebFragment.newInstance("fulu/gcf.html")
            }
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
