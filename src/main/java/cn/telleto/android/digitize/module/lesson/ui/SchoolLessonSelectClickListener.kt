/*
 * Handles a tap on a lesson entry. The tapped StudyBookEntity is saved on the parent view model as
 * savedBook, then the screen moves to the word card pager. No navigation arguments are passed, so
 * the lesson reaches that screen only through the shared view model.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import welderex.hub.BaseBindingAdapter
import welderex.hub.SchoolLessonItemAdapter
import welderex.hub.navigateSafely

/**
 * @description 点击事件
 */
class SchoolLessonSelectClickListener(
    val adapter: SchoolLessonItemAdapter, val fragment: SchoolLessonSelectFragment
) : BaseBindingAdapter.OnItemClickListener2 {
    override fun onItemClick(position: Int, view: View) {
        val currentItem = adapter.items?.get(position) as StudyBookEntity?
        currentItem?.let {
            val vm = fragment.parentViewModel
            // This must be set before navigating, because the destination gets no bundle.
            vm.savedBook = it

            val nc = fragment.findNavController()
            nc.navigateSafely(R.id.action_schoolLessonSelectFragment_to_schoolBookWordCardsPagerFragment)
        }
    }
}
