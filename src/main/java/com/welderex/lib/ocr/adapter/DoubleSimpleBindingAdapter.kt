/*
 * Fixes the two layout ids at construction and makes each bound row clickable after the subclass
 * has filled it. Second-layout rows get a DoubleSimpleHolderClickListener tagged 0, and
 * first-layout rows one tagged 1. Subclasses only fill rows through onBindFirstItem and
 * onBindSecondItem.
 */
package com.welderex.lib.ocr.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import welderex.callback.DoubleSimpleHolderClickListener

abstract class DoubleSimpleBindingAdapter<M, BH : ViewDataBinding, BC : ViewDataBinding>(
    context: Context, private val firstLayoutId: Int,
    private val secondLayoutId: Int
) : BaseDoubleBindingAdapter<M, BH, BC>(context) {
    override fun getSecondLayoutId(): Int {
        return secondLayoutId
    }

    override fun getFirstLayoutId(): Int {
        return firstLayoutId
    }


    interface OnItemClickListener

    override fun bindSecondItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder?) {
        onBindSecondItem(binding, item, holder)
        // Set after onBindSecondItem, so it replaces any click listener the subclass put on the
        // root view.
        binding.root.setOnClickListener(DoubleSimpleHolderClickListener(this, holder, 0))
    }

    override fun bindFirstItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder?) {
        onBindFirstItem(binding, item, holder)
        // Header rows use tag 1, which tells them apart from item rows, tagged 0, in the shared
        // listener class.
        binding.root.setOnClickListener(DoubleSimpleHolderClickListener(this, holder, 1))
    }

    abstract fun onBindSecondItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder?)

    abstract fun onBindFirstItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder?)

}
