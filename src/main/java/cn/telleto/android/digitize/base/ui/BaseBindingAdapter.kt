/*
 * RecyclerView adapter base for a single data-bound row layout. onCreateViewHolder inflates
 * getLayoutId() into a plain holder. onBindViewHolder fetches that row's binding, passes it with
 * the item to bindItem, then flushes pending bindings. The whole list is replaced through
 * setItemList.
 */
package cn.telleto.android.digitize.base.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<M, B : ViewDataBinding>(protected val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<M?>? = ArrayList<M?>()
    abstract fun getLayoutId(): Int
    abstract fun bindItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder)

    /**
     * Renamed for the JVM because the setter of the items property already has the signature
     * setItems(List).
     */
    @JvmName("setItemList")
    fun setItems(items: List<M?>) {
        this.items = items
        // Every row is refreshed. No diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: ViewDataBinding? = holder.itemView?.let {
            DataBindingUtil.getBinding<ViewDataBinding>(
                it
            )
        }
        // A null list, a null element or a missing binding skips bindItem for that row.
        // executePendingBindings still runs whenever a binding exists.
        items?.get(position)?.let { binding?.let { b -> bindItem(b, it, holder) } }
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // B is used only as the inflate type argument. Rows are stored and bound as plain
        // ViewDataBinding.
        val binding: ViewDataBinding = DataBindingUtil.inflate<B>(
            inflater!!, getLayoutId(), parent, false
        )

        return BaseBindingViewHolder(binding!!.root)!!
    }

    inner class BaseBindingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
