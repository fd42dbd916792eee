/*
 * Two-layout adapter that takes both layout ids from its constructor and adds a row click
 * listener. Each bind callback first calls the subclass's content method, then sets a click
 * listener on the row root. That listener reports the row's layout position and the clicked view.
 */
package cn.telleto.android.digitize.base.ui

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class DoubleSimpleBindingAdapter<M, BH : ViewDataBinding?, BC : ViewDataBinding?>(
    context: Context,
    private val firstLayoutId: Int,
    private val secondLayoutId: Int
) : BaseDoubleBindingAdapter<M, BH, BC>(context) {
    var itemClickListener: OnItemClickListener? = null
    override fun getFirstLayoutId(): Int = firstLayoutId

    override fun getSecondLayoutId(): Int = secondLayoutId

    override fun bindSecondItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder) {
        bindSecondItemContent(binding, item, holder)
        // The listener and the position are read when the click happens, so a listener assigned
        // after binding still receives clicks.
        binding.root?.setOnClickListener { itemClickListener?.onItemClick(holder.layoutPosition, it) }
    }

    override fun bindFirstItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder) {
        bindFirstItemContent(binding, item, holder)
        binding.root?.setOnClickListener { itemClickListener?.onItemClick(holder.layoutPosition, it) }
    }

    abstract fun bindFirstItemContent(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder)
    abstract fun bindSecondItemContent(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder)

    fun interface OnItemClickListener {
        // The first argument receives holder.layoutPosition, and the second receives the clicked
        // root view.
        fun onItemClick(viewId: Int, holder: View)
    }

    fun getItem(position: Int): Any? {
        // A negative position or a null list gives null. A position at or past the list size still
        // throws from List.get.
        if (position < 0) return null
        return items?.get(position)
    }
}
