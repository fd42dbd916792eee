/*
 * Handles taps on the exam phase list by choosing a screen from the tapped ExamPhaseInfo's flags.
 * A passed phase opens WordExamActivity and a finished one opens ExamResultShareNewActivity. Both
 * screens get the view model's book id and the phase. Any other phase only shows the locked toast.
 */
package cn.telleto.android.digitize.module.exam.activity

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.pojo.ExamPhaseInfo
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import welderex.hub.BaseBindingAdapter
import welderex.hub.ExamPhaseAdapter

class ExamPhaseClickListener(
    private val adapter: ExamPhaseAdapter,
    private val activity: ExamStartSplitActivity,
) : BaseBindingAdapter.OnItemClickListener2 {

    override fun onItemClick(position: Int, view: View) {
        // Stops quietly when the adapter has no item list or the entry at this position is null.
        val current = adapter.items?.get(position) as ExamPhaseInfo? ?: return
        // Passed is tested before finished, so a phase with both flags set reopens the exam rather
        // than the result page.
        if (current.passed) {
            val vm = activity.getViewModel() as ExamIndexViewModel
            val intent = Intent(activity, WordExamActivity::class.java)
            intent.putExtra("extra_book_id", vm.bookId)
            intent.putExtra("exam_phase", current.phase)
            activity.startActivity(intent)
        } else if (current.finished) {
            // show result page.
            val vm = activity.getViewModel() as ExamIndexViewModel
            val intent = Intent(activity, ExamResultShareNewActivity::class.java)
            intent.putExtra("extra_book_id", vm.bookId)
            intent.putExtra("exam_phase", current.phase)
            activity.startActivity(intent)
        } else {
            activity.showToast(activity.getString(R.string.exam_lock_toast))
        }
    }
}
