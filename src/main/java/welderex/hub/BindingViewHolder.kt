/*
 * Wraps a ViewBinding as a RecyclerView holder that also carries its bound item and owning
 * adapter, both null until set.
 */
package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * ViewHolder binding
 * @property binding ViewBinding 相关类
 */
class BindingViewHolder<T,VB: ViewBinding>(
    val binding: VB)
    :RecyclerView.ViewHolder(binding.root){
    var item: T? = null
    var adapter: AppBaseBindingAdapter<T,VB>? = null

    fun setVisible(view: View,visible:Boolean){
        // GONE is used rather than INVISIBLE, so a hidden view frees its layout space.
        view.visibility = if(visible) View.VISIBLE else View.GONE
    }


    companion object {
        const val DEFAULT_TYPE = 0
    }
}
