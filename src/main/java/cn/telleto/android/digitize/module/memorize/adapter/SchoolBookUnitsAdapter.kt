/*
 * Binds each StudyBookEntity to a textbook unit row by passing the whole entity to the layout's
 * data variable. The cast in bindData throws if an item is null or is not a StudyBookEntity.
 */
package cn.telleto.android.digitize.module.memorize.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookUnitItemBinding
import cn.telleto.android.digitize.pojo.StudyBookEntity

class SchoolBookUnitsAdapter (context: Context) : SimpleBaseBindingAdapter<StudyBookEntity, LayoutBookUnitItemBinding>(context, R.layout.layout_book_unit_item) {

    override fun bindData(binding: ViewDataBinding, o: Any?, holder: RecyclerView.ViewHolder) {
        val viewBinding = (binding as LayoutBookUnitItemBinding)
        val data = o as StudyBookEntity
        viewBinding.data = data
    }

}
