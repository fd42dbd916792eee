/*
 * Handles long presses on list items, picking the adapter type by kind. Kinds 0 and 1 read primary
 * as a BaseViewHolder and secondary as a BaseBinderAdapter or BaseProviderMultiAdapter, and return
 * that adapter class's f result. Any other kind reads primary as a SimpleBaseBindingAdapter and
 * secondary as its row holder, and returns false.
 */
package welderex.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LongClickHandler(val kind: Int,val primary: Any,val secondary: Any) :  View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            when (kind) {
                0 -> {
                    // primary and secondary must match what kind expects, or these casts throw
                    // ClassCastException.
                    val holder=primary as BaseViewHolder
                    val adapter=secondary as BaseBinderAdapter
                    return BaseBinderAdapter.f(
                        holder,
                        adapter,
                        view
                    )
                }
                1 -> {
                    val holder=primary as BaseViewHolder
                    val adapter=secondary as BaseProviderMultiAdapter
                    return BaseProviderMultiAdapter.f(
                        holder,
                        adapter,
                        view
                    )
                }
                else -> {
                    val adapter=primary as SimpleBaseBindingAdapter<Any,ViewBinding>
                    val holder=secondary as RecyclerView.ViewHolder
                    // A null clickHandler skips the callback; either way this branch returns false
                    // below, so the long press is not consumed.
                    adapter.clickHandler?.let {
                        it.onItemClick(holder.bindingAdapterPosition,view)
                    }
                }
            }
            return false
        }

    }
