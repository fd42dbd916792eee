package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row click listener that [AppBaseBindingAdapter] sets on each bound row. Kind 4 reports the
 * holder's adapter position and item to the adapter's itemClickListener; a click while the holder
 * has no adapter position is dropped.
 */
class DeleteClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> {
                val holder = target as BindingViewHolder<*, *>
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    @Suppress("UNCHECKED_CAST")
                    (holder.adapter?.itemClickListener as AppBaseBindingAdapter.OnItemClickListener2<Any?>?)
                        ?.onItemClick(v, pos, holder.item)
                }
            }
        }
    }
}
