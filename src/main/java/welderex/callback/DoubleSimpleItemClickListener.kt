/*
 * Forwards a row click to the adapter's itemClickListener, passing the holder's absolute adapter
 * position and the clicked view. Both mode branches do the same thing. Nothing happens when no
 * listener is set.
 */
package welderex.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter

class DoubleSimpleItemClickListener(private val adapter: (DoubleSimpleBindingAdapter<*, *, *>),
                                    private val holder: (RecyclerView.ViewHolder),
                                    private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                adapter.itemClickListener?.onItemClick(holder.absoluteAdapterPosition, v)
            }
            else -> {
                adapter.itemClickListener?.onItemClick(holder.absoluteAdapterPosition, v)
            }
        }
    }
}
