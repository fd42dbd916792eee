package com.welderex.framework.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welderex.log.api.WelderexLogApi

/**
 * desc   : 基于ViewBinding的Adapter基类
 */
abstract class AppBaseBindingAdapter<T, VB : ViewBinding>(
    private val inflate: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> VB,
    data: List<T>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tagLazy = lazy { this.javaClass.simpleName }

    //数据列表
    var data: List<T>? = data

    //单击事件
    var onItemClickListener: OnItemClickListener<T?>? = null

    //子View点击事件
    var onItemChildClickListener: OnItemChildClickListener<T?>? = null

    interface OnItemClickListener<T> {
        fun onItemClick2(view: View, position: Int, item: T)
    }

    interface OnItemChildClickListener<T> {
        fun onItemChildClick(position: Int, item: T)
    }

    final override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = inflate(layoutInflater, viewGroup, false)
        return AppBaseBindingViewHolder<T, VB>(binding)
    }

    fun getLogTag() = tagLazy.value

    final override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    final override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bindingViewHolder = viewHolder as AppBaseBindingViewHolder<T, VB>
        bindItem(bindingViewHolder, data!![position])
        bindingViewHolder.adapter = this@AppBaseBindingAdapter
        bindingViewHolder.item = data!![position]
        bindingViewHolder.itemView.setOnClickListener(View.OnClickListener { view ->
            try {
                val type = bindingViewHolder.itemViewType
                if (this@AppBaseBindingAdapter.onItemClickListener == null || type == RecyclerView.INVALID_TYPE) {
                    return@OnClickListener
                }
                val position: Int = bindingViewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@OnClickListener
                }
                this@AppBaseBindingAdapter.onItemClickListener?.onItemClick2(
                    view,
                    position,
                    bindingViewHolder.item as T
                )
            } catch (throwable: Throwable) {
                WelderexLogApi.exception(getLogTag(), throwable)
            }
        })
    }

    abstract fun bindItem(holder: AppBaseBindingViewHolder<T, VB>, item: T?)

    /**
     * 更新ViewHolder数据
     */
    fun setNewData(items: List<T>?) {
        data = items ?: ArrayList()
        this.notifyDataSetChanged()
    }

    /**
     * 动态追加数据项
     */
    fun addData(item: T) {
        try {
            if (data is MutableList<T>) {
                (data as MutableList<T>).add(item)
            } else {
                if (data !is ArrayList<T>) {
                    throw IllegalArgumentException(getLogTag() + "->addData() failed item=" + item)
                }
                (data as ArrayList<T>).add(item)
            }
            this.notifyItemInserted((data?.size ?: 1) - 1)
        } catch (t: Throwable) {
            WelderexLogApi.exception(getLogTag(), t)
        }
    }

}
