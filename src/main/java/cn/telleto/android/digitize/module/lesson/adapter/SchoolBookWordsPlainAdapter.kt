/*
 * Binds a list of strings to chip items, setting each chip's word and marking it highlighted when
 * the holder's current adapter position equals selectedPosition.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookPlainChipItemBinding

class SchoolBookWordsPlainAdapter(context: Context, layoutRes: Int) :
    SimpleBaseBindingAdapter<String, LayoutBookPlainChipItemBinding>(context, layoutRes) {
    /**
     * Starts at the first row; assigning it rebinds nothing, so the adapter must be notified for
     * the highlight to move.
     */
    var selectedPosition: Int = 0

    override fun bindData(binding: ViewDataBinding, t: Any?, holder: RecyclerView.ViewHolder) {
        val bd: LayoutBookPlainChipItemBinding = binding as LayoutBookPlainChipItemBinding
        bd.highlight = holder.adapterPosition == selectedPosition
        bd.word = t as String
    }
}
