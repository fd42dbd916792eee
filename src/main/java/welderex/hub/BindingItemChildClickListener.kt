/*
 * Forwards a child-view click to the adapter's itemChildClickListener, passing the holder's
 * current adapter position and item.
 */
package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingItemChildClickListener(private val holder: BindingViewHolder<Any, ViewBinding>) : (View) -> Unit {
    override fun invoke(p1: View) {
        val position = holder.bindingAdapterPosition
        // Clicks that arrive while the holder has no adapter position are ignored.
        if (position != RecyclerView.NO_POSITION)
            holder.adapter?.itemChildClickListener?.onItemChildClick(position, holder.item!!)
    }
}
