/*
 * Supplies ViewPager2 pages, one WordPageFragment per uwid string, each given its uwid under the
 * "extra_uwid" argument. Item ids are the uwid parsed as a Long, and containsItem turns an id back
 * into a string to look it up in the list. Created fragments are recorded by uwid; setting uwids
 * drops every record except the one for selectedUwid, then refreshes the adapter, so selectedUwid
 * must already name the page to keep when the new list arrives.
 */
package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import com.welderex.log.api.WelderexLogApi

class WordPageAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle)
{
    private val tag by lazy { WordPageAdapter::class.java.simpleName }

    // 按uwid记录已创建的页面
    private val fragments = hashMapOf<String, WordPageFragment>()

    var selectedUwid: String? = null

    var uwids: List<String>? = null
        set(value)
        {
            // 只保留当前选中页的记录
            fragments.keys.iterator().apply {
                // Removing through the key-set iterator deletes from the map itself without a
                // ConcurrentModificationException.
                while (hasNext())
                {
                    val key = next()
                    if (key != selectedUwid)
                    {
                        remove()
                    }
                }
            }

            field = value
            notifyDataSetChanged()
        }

    // 以uwid作为条目id
    override fun getItemId(position: Int): Long
    {
        // A null list or a uwid that doesn't parse as a number gives id 0.
        return uwids?.get(position)?.toLongOrNull() ?: 0L
    }

    override fun containsItem(uwid: Long): Boolean
    {
        return uwids?.contains(uwid.toString()) ?: false
    }

    override fun getItemCount(): Int
    {
        return uwids?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment
    {
        // uwids is non-null here, since with a null list the item count is 0 and no position is
        // requested.
        val uwid = uwids!![position]
        WelderexLogApi.error(tag, "createFragment position=$position uwid=$uwid")
        return WordPageFragment().apply {
            arguments = Bundle().apply { putString("extra_uwid", uwid) }
        }.also { fragments[uwids!![position]] = it }
    }
}
