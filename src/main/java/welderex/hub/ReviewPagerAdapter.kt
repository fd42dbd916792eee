/*
 * Pages a StudyReviewFragment for each entry in bookIds. Item ids are the book ids' hash codes,
 * and containsItem applies the same rule, so FragmentStateAdapter can tell which pages survive a
 * change to bookIds. Each fragment it creates is also stored in fragmentCache under its book id.
 */
package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity

class ReviewPagerAdapter(fm: UserReviewIndexActivity) : FragmentStateAdapter(fm) {
    var bookIds: List<String>? = null
    /**
     * Keyed by book id. A later createFragment for the same id replaces the earlier entry.
     */
    val fragmentCache = HashMap<String, BaseFragment>()

    override fun getItemCount(): Int {
        // A null list means zero pages.
        return bookIds?.size ?: 0
    }

    override fun containsItem(itemId: Long): Boolean {
        // Item ids are the hash codes of the book ids, see getItemId
        return bookIds?.any { it.hashCode().toLong() == itemId } ?: false
    }

    override fun getItemId(position: Int): Long {
        // Falls back to 0 only when bookIds is null.
        return bookIds?.get(position)?.hashCode()?.toLong() ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // Each fragment is given the page count at creation time, so it is not updated if bookIds
        // grows later.
        val maxCount = itemCount
        val bookId = bookIds?.get(position).toString()
        return StudyReviewFragment().apply {
            arguments = Bundle().apply {
                putString("parent_book", bookId)
                putInt("parent_position", position)
                putInt("parent_max", maxCount)
            }
        }.also {
            fragmentCache[bookIds?.get(position).toString()] = it
        }
    }
}
