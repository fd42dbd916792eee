/*
 * Shows one WordPageFragment per entry in wordIds inside a ViewPager2 and passes that word id to
 * it as the "extra_uwid" argument. Each word id string, parsed as a Long, is its page's item id,
 * and containsItem turns the id back into a string to check it. createFragment records each
 * fragment it builds in fragmentsByUwid, and updateWordIds drops every record except the one for
 * currentUwid before it swaps the list and redraws the whole pager.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import com.welderex.log.api.WelderexLogApi

class WordPageAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val tag by lazy { "WordPageAdapter" }

    var wordIds: List<String>? = null

    var currentUwid: String? = null
    val fragmentsByUwid = hashMapOf<String, WordPageFragment>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateWordIds(wordIds: List<String>) {
        // keep only the cached fragment of the current word
        fragmentsByUwid.keys.iterator().also {
           while (it.hasNext()) {
               val next = it.next()
               if (next != currentUwid) {
                   it.remove()
               }
           }
        }
        this.wordIds = wordIds
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list gives zero pages, so createFragment is never asked for a position.
        return wordIds?.size ?: 0
    }

    override fun containsItem(itemId: Long): Boolean {
        return wordIds?.contains("$itemId") ?: false
    }

    override fun getItemId(position: Int): Long {
        // For example "123" gives 123L, while an id that is not a number gives 0.
        return wordIds?.get(position)?.toLongOrNull() ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // Safe to assert non-null only because getItemCount returned a positive count, which needs
        // wordIds to be set.
        val uwid = wordIds!![position]
        WelderexLogApi.error(tag, "createFragment position=$position uwid=$uwid")
        return WordPageFragment().apply {
            arguments = Bundle().apply {
                putString("extra_uwid", uwid)
            }
        }.also {
            fragmentsByUwid[wordIds!![position]] = it
        }
    }

}
