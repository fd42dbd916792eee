/*
 * Handles taps in the textbook version list: the tapped position becomes the adapter's selection
 * and is written to the parent view model's selectedIndex.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import welderex.hub.BaseBindingAdapter
import cn.telleto.android.digitize.module.memorize.adapter.BookVersionSelectAdapter

/**
 * @desc：教材版本item点击事件
 */
class VersionSelectClickListener(private val adapter: BookVersionSelectAdapter, private val dialog: BookVersionSelectBottomDialog) : BaseBindingAdapter.OnItemClickListener2 {
    override fun onItemClick(position: Int, view: View) {
        adapter.selectedPosition = position
        // Redraws every row, so both the old and the new selection update.
        adapter.notifyDataSetChanged()
        dialog.parentViewModel.selectedIndex.set(position)
    }
}
