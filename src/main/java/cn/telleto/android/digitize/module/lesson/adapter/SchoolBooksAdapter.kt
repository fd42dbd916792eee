/*
 * Binds each StudyBookEntity to the school book item layout by handing the whole entity to the
 * binding's data variable, so the layout decides which fields to show.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutSchoolBookItemBinding
import cn.telleto.android.digitize.pojo.StudyBookEntity

class SchoolBooksAdapter(context: Context, layoutRes: Int) :
    SimpleBaseBindingAdapter<StudyBookEntity, LayoutSchoolBookItemBinding>(context, layoutRes) {
    override fun bindData(
        binding: ViewDataBinding,
        t: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        // Throws ClassCastException for a null or other item; after this line t is smart-cast to
        // StudyBookEntity.
        t as StudyBookEntity
        val bd: LayoutSchoolBookItemBinding = binding as LayoutSchoolBookItemBinding
        bd.data = t
    }
}
