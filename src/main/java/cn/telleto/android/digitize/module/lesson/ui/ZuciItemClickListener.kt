/*
 * On an item click, reads the item at that position from the binder and opens its uwid's word in
 * the fragment.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import cn.telleto.android.digitize.pojo.SchoolWordData
import welderex.hub.BaseBindingAdapter
import welderex.hub.ZuciContentBinder

/**
 * Item click listener that opens the clicked item's word by its uwid.
 */
class ZuciItemClickListener(
        private val dataHolder: ZuciContentBinder,
        private val fragment: BookCardDapeiFragment
) : BaseBindingAdapter.OnItemClickListener2 {

    /**
     * Null items, an out-of-range position or a null uwid open nothing.
     */
    override fun onItemClick(position: Int, view: View) {
        (dataHolder.items?.getOrNull(position) as SchoolWordData.ZuciInfo?)?.uwid?.let {
            fragment.openWordByUwid(it)
        }
    }
}
