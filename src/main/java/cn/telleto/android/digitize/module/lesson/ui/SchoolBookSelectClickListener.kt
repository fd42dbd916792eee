/*
 * Handles a tap on a textbook in the book list. It reads the tapped StudyBookEntity from the
 * adapter and stores it on the activity view model as the selected book and saved preference. It
 * then navigates to lesson selection with the book id as an argument.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import welderex.hub.BaseBindingAdapter
import welderex.hub.SchoolBookItemAdapter
import welderex.hub.navigateSafely

/**
 * @description 点击事件
 */
class SchoolBookSelectClickListener(
    val adapter: SchoolBookItemAdapter,
    val fragment: SchoolBookSelectFragment
) : BaseBindingAdapter.OnItemClickListener2 {
    override fun onItemClick(position: Int, view: View) {
        // A null items list or a null entry makes the whole tap do nothing.
        val bookEntity = adapter.items?.get(position) as StudyBookEntity?
        bookEntity?.let {
            val activityVm = fragment.parentViewModel.value
            activityVm.selectedBook = it
            // A missing bookId is saved as an empty string, while the bundle below still carries
            // the raw id.
            activityVm.selectBookPreference = it.bookId ?: ""
            val args = bundleOf("extra_book_id" to it.bookId)
            fragment.findNavController().navigateSafely(
                R.id.action_schoolBookSelectFragment_to_schoolLessonSelectFragment, args
            )
        }
    }
}
