/*
 * Handles a tap on a word chip: it marks that chip selected, refreshes the list, then opens the
 * word card dialog at the tapped index.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import androidx.core.os.bundleOf
import welderex.hub.BaseBindingAdapter
import welderex.hub.BookChipAdapter

/**
 * @description 点击事件
 */
class SchoolBookWordPlainClickListener(
    val adapter: BookChipAdapter,
    val fragment: SchoolBookWordPlainFragment
) : BaseBindingAdapter.OnItemClickListener2 {
    override fun onItemClick(position: Int, view: View) {
        // 更新选中状态
        adapter.selectedPosition = position
        // A full refresh rebinds every row, including the one selected before.
        adapter.notifyDataSetChanged()

        // 显示字词卡DialogFragment，传递选中索引
        val dialogFragment = SchoolBookWordCardsDialogFragment()
        val args = bundleOf("extra_pos" to position)
        dialogFragment.arguments = args
        dialogFragment.show(fragment.childFragmentManager, "SchoolBookWordCardsDialogFragment")
    }
}
