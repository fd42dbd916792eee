/*
 * Binds each write-guide row by assigning its WriteGuideEntity to the layout binding's data
 * variable; nothing else is set in code.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutStrokePopupWriteItemBinding
import cn.telleto.android.digitize.pojo.WriteGuideEntity

/**
 * Construction throws if context is null, because of the !! in the super call.
 */
class WriteGuideAdapter(context: Context?, layoutId: Int) :
    SimpleBaseBindingAdapter<WriteGuideEntity, LayoutStrokePopupWriteItemBinding>(context!!, layoutId) {

    override fun bindData(binding: ViewDataBinding, entity: Any?, holder: RecyclerView.ViewHolder) {
        (binding as LayoutStrokePopupWriteItemBinding).data = entity as WriteGuideEntity
    }
}
