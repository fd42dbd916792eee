package com.welderex.framework.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welderex.framework.repo.extension.setOnThrottledClickListener

class AppBaseBindingViewHolder<T, VB : ViewBinding>(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    @Suppress("UNCHECKED_CAST") val binding: VB = binding as VB

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var adapter: AppBaseBindingAdapter<*, *>? = null

    @JvmField
    var item: T? = null

    /**
     * 添加item 子View点击事件监听
     */
    fun addOnClickListener(vararg views: View) {
        for (view in views) {
            view.setOnThrottledClickListener {
                val position: Int = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnThrottledClickListener
                }
                adapter?.let { adapter ->
                    val listener: AppBaseBindingAdapter.OnItemChildClickListener<T?>? =
                        (adapter.onItemChildClickListener as AppBaseBindingAdapter.OnItemChildClickListener<T?>?)
                    if (null == listener) {
                        return@let
                    }
                    listener.onItemChildClick(position, item!!)
                }

            }
        }
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
