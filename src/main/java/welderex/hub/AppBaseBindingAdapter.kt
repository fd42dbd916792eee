/*
 * Generic RecyclerView adapter over a nullable list, where subclasses only fill in one item
 * through bindItem. onCreateViewHolder inflates through the supplied inflate function and always
 * returns a BindingViewHolder. onBindViewHolder runs bindItem first, then stores the adapter and
 * item on the holder and sets a click listener built from the holder. addData grows the list in
 * place, and setNewData swaps the list and refreshes everything.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welderex.log.api.WelderexLogApi

abstract class AppBaseBindingAdapter<T, VB : ViewBinding>(
    val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    var data: List<T>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Computed once, on first use; addData uses it as the log tag.
     */
    val tag: String by lazy(BindingClassNameProvider(this))

    interface OnItemClickListener2<T> {
        fun onItemClick(view: View?, position: Int, item: T)
    }

    var itemClickListener: OnItemClickListener2<T>? = null

    interface OnItemChildClickListener2<T> {
        fun onItemChildClick(position: Int, item: Any?)
    }

    var itemChildClickListener: OnItemChildClickListener2<T>? = null

    /**
     * A null or read-only list falls to the else branch, and that throw is caught below, so
     * nothing is inserted and the failure is only logged.
     */
    fun addData(item: T) {
        try {
            @Suppress("NAME_SHADOWING")
            when (val data = this.data) {
                is MutableList<T> -> data.add(item)

                is ArrayList<T> -> data.add(item)

                else -> throw IllegalArgumentException("$tag->addData() failed item=$item")
            }
            // Notifies the new item's index: a list grown from 3 to 4 items notifies position 3.
            notifyItemInserted((data?.size ?: 1) - 1)
        } catch (t: Throwable) {
            WelderexLogApi.exception(tag, t)
        }
    }

    /**
     * Zero while data is null, so onBindViewHolder's data!! is only reached when a list is
     * present.
     */
    final override fun getItemCount(): Int = data?.size ?: 0

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BindingViewHolder.
        val holder = holder as BindingViewHolder<T, VB>
        bindItem(holder, data!![position])
        // These are set after bindItem, so during bindItem holder.item still holds whatever was
        // bound to this holder before.
        holder.adapter = this
        holder.item = data!![position]
        holder.itemView.setOnClickListener(DeleteClickListener(holder, 4))
    }

    abstract fun bindItem(holder: BindingViewHolder<T, VB>, item: T)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflate(inflater, parent, false)
        return BindingViewHolder<T, VB>(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: List<T>?) {
        // Null becomes an empty ArrayList, which is mutable, so a later addData succeeds.
        this.data = data ?: ArrayList<T>()
        notifyDataSetChanged()
    }
}
