/*
 * RecyclerView adapter base for three data-bound row layouts chosen by view type. View type 0
 * takes the first layout, 1 takes the second, and any other value takes the third. Rows are
 * inflated from the parent's context. Binding a row only flushes that row's pending bindings and
 * passes it no item data. Item count and view types must come from overrides, because the count
 * here is 0 and RecyclerView's default view type is 0.
 */
package cn.telleto.android.digitize.base.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseTribleBindingAdapter<M, BH : ViewDataBinding?, BC : ViewDataBinding?, BD : ViewDataBinding?> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants are private, so a subclass overriding getItemViewType must return the
     * literal values 0 and 1. Any other value selects the third layout.
     */
    companion object {
        private const val TYPE_FIRST = 0
        private const val TYPE_SECOND = 1
    }

    /**
     * With a count of 0, no rows are shown unless a subclass overrides this.
     */
    override fun getItemCount(): Int = 0

    abstract fun getFirstLayoutId(): Int
    abstract fun getSecondLayoutId(): Int
    abstract fun getThirdLayoutId(): Int

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // All three branches do the same thing: look up the row's binding and execute its pending
        // bindings. Setting binding variables for an item is left to overriding code.
        val viewType = getItemViewType(position)
        when (viewType) {
            TYPE_FIRST -> {
                val binding: ViewDataBinding? =
                    DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
                binding?.executePendingBindings()
            }
            TYPE_SECOND -> {
                val binding: ViewDataBinding? =
                    DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
                binding?.executePendingBindings()
            }
            else -> {
                val binding: ViewDataBinding? =
                    DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
                binding?.executePendingBindings()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type inflates its own row, from the RecyclerView's context. Values other than
        // TYPE_FIRST and TYPE_SECOND take the else branch and the third layout.
        return when (viewType) {
            TYPE_FIRST -> {
                // The inflater comes from the parent view's context, because this class takes no
                // Context in its constructor.
                val inflater: LayoutInflater = LayoutInflater.from(parent.context)
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    inflater!!, getFirstLayoutId(), parent, false
                )
                BaseBindingViewHolder(binding.root)
            }
            TYPE_SECOND -> {
                val inflater: LayoutInflater = LayoutInflater.from(parent.context)
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    inflater!!, getSecondLayoutId(), parent, false
                )
                BaseBindingViewHolder(binding.root)
            }
            else -> {
                val inflater: LayoutInflater = LayoutInflater.from(parent.context)
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    inflater!!, getThirdLayoutId(), parent, false
                )
                BaseBindingViewHolder(binding.root)
            }
        }
    }

    inner class BaseBindingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
