package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import welderex.hub.BaseBindingAdapter
import welderex.hub.VersionAdapter

/**
 * @desc：教材版本item点击事件
 */
class VersionSelectClickListener(private val adapter: VersionAdapter, private val dialog: BookVersionSelectBottomDialog) : BaseBindingAdapter.OnItemClickListener2 {
    /**
     * The adapter index and the view model's selectedPosition change together. The full refresh
     * redraws every row.
     */
    override fun onItemClick(position: Int, view: View) {
        adapter.selected = position
        adapter.notifyDataSetChanged()
        dialog.versionViewModel.selectedPosition.set(position)
    }
}
