/*
 * RecyclerView adapter base for two data-bound row layouts chosen by view type. View type 0
 * inflates getFirstLayoutId() and binds through bindFirstItem. Any other value uses the second
 * layout and bindSecondItem. RecyclerView's default getItemViewType returns 0, so rows reach the
 * second layout only when a subclass overrides it to return a non-zero value.
 */
package cn.telleto.android.digitize.base.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDoubleBindingAdapter<M, BH : ViewDataBinding?, BC : ViewDataBinding?>(protected val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Java sees this as a public field with no setter, so Java code that assigns it directly
     * bypasses the refresh done by setItems.
     */
    @JvmField
    var items: List<M>? = ArrayList<M>()
    abstract fun getFirstLayoutId(): Int
    abstract fun getSecondLayoutId(): Int
    abstract fun bindFirstItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder)
    abstract fun bindSecondItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder)
    fun setItems(items: List<M>) {
        this.items = items
        // The whole list is replaced and every row is refreshed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is the same view type that chose the inflated layout in onCreateViewHolder, so each
        // bind method receives the binding of its own layout.
        val viewType = getItemViewType(position)
        if (viewType == 0) {
            val binding: ViewDataBinding? =
                DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            // A null list, a null item or a missing binding skips the bind callback. Pending
            // bindings are still flushed when a binding exists.
            items?.get(position)?.let { binding?.let { b -> bindFirstItem(b, it, holder) } }
            binding?.executePendingBindings()
        } else {
            val binding: ViewDataBinding? =
                DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            items?.get(position)?.let { binding?.let { b -> bindSecondItem(b, it, holder) } }
            binding?.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only 0 is tested. For example, a view type of 1 or 7 inflates the second layout.
        if (viewType == 0) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                inflater!!, getFirstLayoutId(), parent, false
            )
            return BaseBindingViewHolder(binding.root)
        } else {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                inflater!!, getSecondLayoutId(), parent, false
            )
            return BaseBindingViewHolder(binding.root)
        }
    }


    inner class BaseBindingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
