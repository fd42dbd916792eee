/*
 * Base adapter that inflates one layout resource fixed at construction. bindItem hands each item
 * to the subclass's bindData and then attaches click and long-click listeners to the row root.
 * These listeners report the holder's adapter position.
 */
package cn.telleto.android.digitize.base.ui

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description Adapter基类
 */
abstract class SimpleBaseBindingAdapter<M : Any, B : ViewDataBinding>(
    context: Context,
    @LayoutRes private val layoutRes: Int
) : BaseBindingAdapter<M, B>(context) {

    /**
     * Uses DoubleSimpleBindingAdapter's listener type, not the nested interface declared below.
     */
    var onItemClickListener: DoubleSimpleBindingAdapter.OnItemClickListener? = null

    var clickHandler: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int = layoutRes

    abstract fun bindData(
        binding: ViewDataBinding,
        item: Any?,
        helper: RecyclerView.ViewHolder
    )

    override fun bindItem(
        binding: ViewDataBinding,
        item: M,
        helper: RecyclerView.ViewHolder
    ) {
        bindData(binding, item, helper)
        // The position is read when the click happens, not when the row is bound, so it follows
        // later moves. It can be RecyclerView.NO_POSITION.
        binding.root.setOnClickListener {
            clickHandler?.invoke(helper.bindingAdapterPosition)
            onItemClickListener?.onItemClick(helper.bindingAdapterPosition, it)
        }
        // Returning true consumes the long press. Only clickHandler is told, not
        // onItemClickListener.
        binding.root.setOnLongClickListener {
            clickHandler?.invoke(helper.bindingAdapterPosition)
            true
        }
    }

    /**
     * Declares no members.
     */
    interface OnItemClickListener {

    }
}
