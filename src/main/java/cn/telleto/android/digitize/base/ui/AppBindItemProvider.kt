package cn.telleto.android.digitize.base.ui

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 基于 DataBinding 的 ItemProvider 简单封装
 */
abstract class AppBindItemProvider<BD : ViewDataBinding> : BaseItemProvider<MultiItemEntity>() {

    /**
     * Binds once per holder so that getBinding in convert finds it.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<BD>(viewHolder.itemView)
    }


    /**
     * convertBinding runs only when the item view carries a binding. It receives the holder, that
     * binding and the row's data.
     */
    override fun convert(helper: BaseViewHolder, data: MultiItemEntity) {
        val dataBinding = DataBindingUtil.getBinding<BD>(helper.itemView)
        if (dataBinding != null) {
            convertBinding(helper, dataBinding, data)
        }

    }

    abstract fun convertBinding(helper: BaseViewHolder, binding: BD, data: MultiItemEntity)
}
