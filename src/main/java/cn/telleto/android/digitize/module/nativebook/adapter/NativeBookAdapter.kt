/*
 * Supplies a ViewPager2 with a fixed number of book pages and creates each page fragment on
 * demand. Each fragment gets its one-based position as an argument and the page listener passed to
 * the adapter.
 */
package cn.telleto.android.digitize.module.nativebook.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookPageFragment

class NativeBookAdapter(val onPageControllerListener:NativeBookFragment.PageListener, activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val itemCount = 1890

    /**
     * 代替getItem
     */
    override fun createFragment(position: Int):Fragment {

        // Position 0 is stored as book position 1, and the last position, 1889, as 1890.
        val fragment = NativeBookPageFragment()
        val bundle = Bundle()
        //不使用0-index
        bundle.putInt("extra_key_book_position", position + 1)
        fragment.arguments = bundle
        // Every page receives the same listener, so page events from any position reach one
        // handler.
        fragment.pageListener = onPageControllerListener
        return fragment
    }

    override fun getItemCount(): Int {
        return itemCount
    }

}
