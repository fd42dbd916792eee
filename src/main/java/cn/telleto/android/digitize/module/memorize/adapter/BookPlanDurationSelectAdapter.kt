/*
 * Binds BookPlanSelectionInfo items into duration rows where one row at a time is highlighted.
 * bindData gives each row its item, sends taps on tvReviewTime to a ClickDispatcher4 with this
 * adapter and code 7, and marks the row selected when its adapter position equals
 * selectedPosition. setSelectedPosition, exposed to Java as selectPosition, updates that index and
 * redraws every row.
 */
package cn.telleto.android.digitize.module.memorize.adapter

import android.content.Context
import android.text.TextWatcher

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookPlanDurationItemBinding
import cn.telleto.android.digitize.pojo.BookPlanSelectionInfo

import welderex.callback.ClickDispatcher4

class BookPlanDurationSelectAdapter(context: Context, val defaultPosition: Int) : SimpleBaseBindingAdapter<BookPlanSelectionInfo, LayoutBookPlanDurationItemBinding>(context, R.layout.layout_book_plan_duration_item) {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition picks another.
     */
    var selectedPosition = 0

    override fun bindData(binding: ViewDataBinding, o: Any?, holder: RecyclerView.ViewHolder) {
        val viewBinding = (binding as LayoutBookPlanDurationItemBinding)
        viewBinding.data = o as BookPlanSelectionInfo

        viewBinding.tvReviewTime.setOnClickListener(ClickDispatcher4(this, 7))

        viewBinding.selected = selectedPosition == holder.adapterPosition

        // The same watcher instance goes on every row, so it is removed before being added again;
        // otherwise a recycled row would hold it twice.
        viewBinding.etUserInput.removeTextChangedListener(durationTextWatcher)
        viewBinding.etUserInput.addTextChangedListener(durationTextWatcher)
    }

    @JvmName("selectPosition")
    fun setSelectedPosition(pos: Int) {
        // Picking the row that is already selected returns early and skips the full redraw.
        if (selectedPosition == pos) {
            return
        }

        selectedPosition = pos
        notifyDataSetChanged()
    }

    var onSelectionChanged: (() -> Unit)? = null

    var durationTextWatcher: TextWatcher? = null

}
