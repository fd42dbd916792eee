/*
 * Binds StudyBookEntity items into the thin unit row layout, giving each row its entity and a
 * select flag.
 */
package cn.telleto.android.digitize.module.memorize.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookUnitThinItemBinding
import cn.telleto.android.digitize.pojo.StudyBookEntity

class SchoolBookUnitsThinAdapter (context: Context) : SimpleBaseBindingAdapter<StudyBookEntity, LayoutBookUnitThinItemBinding>(context, R.layout.layout_book_unit_thin_item) {

    override fun bindData(binding: ViewDataBinding, o: Any?, holder: RecyclerView.ViewHolder) {
        with(binding as LayoutBookUnitThinItemBinding) {
            data = o as StudyBookEntity
            // Only the row at adapter position 0 gets select true, whatever entity it holds.
            select = holder.adapterPosition == 0
        }
    }

}
