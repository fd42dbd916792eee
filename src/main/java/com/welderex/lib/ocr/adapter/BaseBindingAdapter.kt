/*
 * Base RecyclerView adapter that inflates one data-binding layout per row and passes each row's
 * binding and item to the subclass. onCreateViewHolder inflates getLayoutId() and wraps the
 * binding root in a plain holder. onBindViewHolder finds that binding again from the item view,
 * calls bindItem and then flushes pending bindings.
 */
package com.welderex.lib.ocr.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<M, B : ViewDataBinding>(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Setting this to null shows zero rows. Replacing the list does not notify the adapter by
     * itself.
     */
    var items: List<M>? = ArrayList()


    override fun getItemCount(): Int {
        return if (items == null) {
            0
        } else items!!.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getBinding returns null for a view not inflated through data binding, and bindItem is
        // then skipped for that row.
        val viewDataBinding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        items?.get(position)?.let { viewDataBinding?.let { it1 -> bindItem(it1, it, holder) } }
        // Applies binding changes now instead of on the next frame, so a recycled row does not
        // briefly show the previous item's values.
        viewDataBinding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext), getLayoutId(), parent, false)
        val view = binding.root
        return BaseBindingViewHolder(view)
    }

    /**
     * Layout resource inflated for every item.
     */
    abstract fun getLayoutId(): Int

    abstract fun bindItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder?)


    inner class BaseBindingViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
