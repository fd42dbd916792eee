/*
 * Fixes the two layout ids of BaseDoubleBindingAdapter from constructor values and sends each bind
 * call to a subclass hook, with the binding cast to the type that hook expects. Both bind paths
 * also set a root click listener built from this adapter and the holder, so subclasses only fill
 * in views.
 */
package welderex.hub

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.base.ui.BaseDoubleBindingAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<M, BH : ViewDataBinding, BC : ViewDataBinding>(
    context: Context,
    private val layoutRes: Int,
    private val bindingVariableId: Int
) : BaseDoubleBindingAdapter<M, BH, BC>(context) {

    var itemClickListener: OnItemClickListener2? = null

    final override fun getSecondLayoutId(): Int = bindingVariableId

    final override fun getFirstLayoutId(): Int = layoutRes

    /**
     * onBindItem gets the first-layout binding as BC and onBindAlternateItem gets the second as
     * BH; the unchecked casts in the bind methods rely on the bindings matching these types.
     */
    abstract fun onBindItem(binding: BC, item: M, holder: RecyclerView.ViewHolder)
    abstract fun onBindAlternateItem(binding: BH, item: M, holder: RecyclerView.ViewHolder)

    final override fun bindFirstItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder) {
        onBindItem(binding as BC, item, holder)
        binding.root.setOnClickListener(ActionClickListener3(0, this, holder))
    }

    final override fun bindSecondItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder) {
        onBindAlternateItem(binding as BH, item, holder)
        binding.root.setOnClickListener(ActionClickListener3(0, this, holder))
    }

    interface OnItemClickListener2 {
        fun onItemClick(position: Int, view: View)
    }

    /**
     * Returns null when items is null or position is negative; otherwise it indexes items
     * directly.
     */
    fun getItem(position: Int): M? = items?.let { if (position < 0) null else it[position] }
}
