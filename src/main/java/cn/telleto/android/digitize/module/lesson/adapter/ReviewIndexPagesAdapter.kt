/*
 * Makes one StudyReviewFragment page per name in bookList, passing the name, position and page
 * count as arguments. Ids come from the name's hashCode in both getItemId and containsItem, so
 * ViewPager2 can match pages after the list changes. Each created fragment is recorded in
 * fragments under its name.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment

class ReviewIndexPagesAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {

    var bookList: ArrayList<String>? = null
    val fragments = HashMap<String, Fragment>()

    override fun getItemCount(): Int {
        return bookList?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        val maxPage = itemCount
        val parentBookName: String = bookList?.get(position).toString()
        val reviewFragment = StudyReviewFragment()
        val bundle = Bundle()
        bundle.putString("parent_book", parentBookName)
        bundle.putInt("parent_position", position)
        bundle.putInt("parent_max", maxPage)
        reviewFragment.arguments = bundle
        // A later page with the same name replaces the earlier entry, and this class never removes
        // entries.
        fragments[bookList?.get(position).toString()] = reviewFragment
        return reviewFragment
    }

    override fun getItemId(position: Int): Long {
        // Equal names, or names with equal hash codes, get the same id.
        return bookList?.get(position)?.hashCode()?.toLong() ?: 0L
    }

    // 条目 id 为书名的 hashCode，需按同样方式比较
    override fun containsItem(itemId: Long): Boolean {
        return bookList?.any { it.hashCode().toLong() == itemId } ?: false
    }

}
