/*
 * Each row is inflated from layoutRes through DataBindingUtil, so every item view carries its
 * binding. onBindViewHolder looks that binding up again, passes it with the item to the subclass's
 * bindItem, and then attaches the row's click and long-click listeners. setItems replaces the
 * whole list and redraws every row.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * One data-binding row layout; items are untyped and each subclass casts its own in bindItem.
 */
abstract class BaseBindingRecyclerAdapter(val context: Context, @LayoutRes private val layoutRes: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null is allowed and counts as an empty list in getItemCount.
     */
    var items: List<Any?>? = ArrayList()
    var itemClickListener: BaseBindingAdapter.OnItemClickListener2? = null
    var itemLongClickListener: BaseBindingAdapter.OnItemClickListener2? = null

    abstract fun bindItem(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder)

    /**
     * The JVM name setItemList keeps this method from clashing with the property setter, which has
     * the same setItems(List) signature.
     */
    @JvmName("setItemList")
    fun setItems(items: List<Any?>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutRes, parent, false).root
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A view that has no binding returns here and stays unbound, without listeners.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
        bindItem(binding, items?.get(position), holder)
        // The position is read when the click happens rather than captured now, so a row that has
        // moved since binding reports where it is now.
        binding.root.setOnClickListener { itemClickListener?.onItemClick(holder.bindingAdapterPosition, it) }
        binding.root.setOnLongClickListener(ItemLongClickListener(this, holder))
        // Runs the pending bindings at once, so the row shows the new item before it is drawn.
        binding.executePendingBindings()
    }
}
