/*
 * Binds lesson rows from StudyBookEntity to a fixed layout, always unlocked, and flags a row
 * mastered when the view model's learnedWords contains every element of the row's list, read at
 * bind time.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutSchoolLessonItemBinding
import cn.telleto.android.digitize.module.lesson.vm.SchoolBookViewModel
import cn.telleto.android.digitize.pojo.StudyBookEntity
import com.welderex.framework.api.WelderexAppAuthApi

class SchoolLessonsAdapter(context: Context, val viewModel: SchoolBookViewModel) :
    SimpleBaseBindingAdapter<StudyBookEntity, LayoutSchoolLessonItemBinding>(
        context,
        R.layout.layout_school_lesson_item
    ) {
    init {
        WelderexAppAuthApi.isAuthorize("2562561", true)
        notifyDataSetChanged()
    }

    override fun bindData(
        binding: ViewDataBinding,
        t: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        t as StudyBookEntity
        val bd: LayoutSchoolLessonItemBinding = binding as LayoutSchoolLessonItemBinding
        bd.lock = false
        // A null list or null learnedWords gives false; an empty list with non-null learnedWords
        // gives true. Example: list [a, b] against learned {a, b, c} gives true.
        bd.master = t.list?.let { viewModel.learnedWords?.containsAll(it) } ?: false

        bd.data = t
    }
}
