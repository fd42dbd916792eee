/*
 * Binds StudyBookEntity items into textbook version rows, each showing its title and a select
 * flag. A row counts as selected when its adapter position equals selectedPosition, which starts
 * at 0. Setting that field does not redraw anything, so the caller must notify the adapter
 * afterwards.
 */
package cn.telleto.android.digitize.module.memorize.adapter

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookVersionItemBinding
import cn.telleto.android.digitize.pojo.StudyBookEntity

/**
 * 教材版本选择
 */
class BookVersionSelectAdapter(context: Context, layoutId: Int) : SimpleBaseBindingAdapter<StudyBookEntity, LayoutBookVersionItemBinding>(context, layoutId) {

    var selectedPosition = 0

    override fun bindData(binding: ViewDataBinding, o: Any?, holder: RecyclerView.ViewHolder) {
        val viewBinding = (binding as LayoutBookVersionItemBinding)

        val data = o as StudyBookEntity

        viewBinding.name = data.title

        viewBinding.select = holder.adapterPosition == selectedPosition
    }

}
