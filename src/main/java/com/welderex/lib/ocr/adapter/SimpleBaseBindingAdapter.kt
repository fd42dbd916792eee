/*
 * Single-layout adapter whose layout id is passed to the constructor. After the subclass fills a
 * row in onBindItem, the row's root view gets a ViewClickListener with code 5, this adapter and
 * the holder.
 */
package com.welderex.lib.ocr.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import welderex.callback.ViewClickListener

abstract class SimpleBaseBindingAdapter<M, B : ViewDataBinding>(context: Context, private val layoutId: Int) :
    BaseBindingAdapter<M, B>(context) {

    var itemClickListener: OnItemClickListener? = null


    /**
     * Row-click callback that receives the position, the adapter and the holder together.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, adapter: BaseBindingAdapter<*, *>, holder: RecyclerView.ViewHolder?)
    }

    override fun getLayoutId(): Int {
        return layoutId

    }

    override fun bindItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder?) {
        onBindItem(binding, item, holder)
        // Set after onBindItem, so it replaces any click listener the subclass put on the root
        // view.
        binding.root.setOnClickListener(ViewClickListener(5, this, holder))
    }

    abstract fun onBindItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder?)

}
