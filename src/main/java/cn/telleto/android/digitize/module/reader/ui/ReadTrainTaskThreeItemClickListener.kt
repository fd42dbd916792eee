/*
 * Marks a tapped choice as selected while the question is not passed, storing its one-based
 * position as progress and redrawing the whole list.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.annotation.SuppressLint
import android.view.View
import welderex.hub.BaseBindingAdapter
import welderex.hub.ReadQuestionChoiceAdapter

class ReadTrainTaskThreeItemClickListener(
    private val adapter: ReadQuestionChoiceAdapter,
    private val fragment: ReadTrainTaskThreeFragment
): BaseBindingAdapter.OnItemClickListener2 {

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick(position: Int, itemView: View) {
        if (!adapter.passed) {
            // Progress is one-based: tapping position 0 posts 1.
            fragment.getViewModel().progress.postValue(position + 1)
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
        }
    }
}
