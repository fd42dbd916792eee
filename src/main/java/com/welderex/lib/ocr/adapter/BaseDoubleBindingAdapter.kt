/*
 * Two-layout variant of the binding adapter. Rows whose view type is HEADER inflate
 * getFirstLayoutId() and bind through bindFirstItem. All other rows inflate getSecondLayoutId()
 * and bind through bindSecondItem. getItemViewType is not overridden here, so every row gets
 * RecyclerView's default type 0, which equals HEADER, until a subclass overrides it. The binding
 * is recovered from the item view at bind time and flushed after the subclass call.
 */
package com.welderex.lib.ocr.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDoubleBindingAdapter<M, BH : ViewDataBinding, BC : ViewDataBinding>(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<M>? = ArrayList()

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        var count = 0
        items?.let {
            count = it.size
        }
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var binding: ViewDataBinding? = null
        // The view type is computed again at bind time, so it must match the type used when the
        // holder for this position was created, or the wrong bind method gets the binding.
        if (getItemViewType(position) == HEADER) {
            val viewDataBinding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            binding = viewDataBinding
            // The subclass is called only when both the item and the view's binding are non-null.
            items?.get(position)?.let { viewDataBinding?.let { it1 -> bindFirstItem(it1, it, holder) } }
        } else {
            val viewDataBinding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            binding = viewDataBinding
            items?.get(position)?.let { viewDataBinding?.let { it1 -> bindSecondItem(it1, it, holder) } }
        }
        // Flushes pending binding updates for either layout before the row is shown.
        binding?.let { it.executePendingBindings() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only HEADER selects the first layout; ITEM and any other value fall through to the
        // second.
        if (viewType == HEADER) {
            val binding = DataBindingUtil.inflate<BH>(LayoutInflater.from(mContext), getFirstLayoutId(), parent, false)
            return BaseBindingViewHolder(binding.root)
        }
        val binding = DataBindingUtil.inflate<BC>(LayoutInflater.from(mContext), getSecondLayoutId(), parent, false)
        return BaseBindingViewHolder(binding.root)
    }

    /**
     * Layout resource for the [HEADER] view type.
     */
    abstract fun getFirstLayoutId(): Int

    /**
     * Layout resource for all other view types.
     */
    abstract fun getSecondLayoutId(): Int

    abstract fun bindFirstItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder?)

    abstract fun bindSecondItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder?)

    inner class BaseBindingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        // HEADER is 0, the same as RecyclerView's default view type.
        protected const val HEADER = 0
        protected const val ITEM = 1
    }

}
