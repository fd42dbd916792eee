package cn.telleto.android.digitize.module.memorize.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookUnitThinItemBinding
import cn.telleto.android.digitize.pojo.StudyBookEntity

class SchoolBookUnitsThinAdapter protected constructor() : SimpleBaseBindingAdapter<StudyBookEntity, LayoutBookUnitThinItemBinding>(null, 0) {

    override fun bindData(binding: ViewDataBinding, o: Any, holder: RecyclerView.ViewHolder) {
        with(binding as LayoutBookUnitThinItemBinding) {
            data = o as StudyBookEntity
            // Only the first row is ever marked selected, because this adapter has no settable
            // selection position.
            select = holder.adapterPosition == 0
        }
    }

}
