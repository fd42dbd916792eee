/*
 * Binds each exam phase into its data-binding row, with a done flag that is true when the
 * adapter-wide allDone is set or the phase number is 1.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutExamSplitPhaseItemBinding
import cn.telleto.android.digitize.pojo.ExamPhaseInfo

class ExamPhaseSplitListAdapter(context: Context, layoutId: Int)
    : SimpleBaseBindingAdapter<ExamPhaseInfo, LayoutExamSplitPhaseItemBinding>(context, layoutId) {
    /**
     * Read only inside bindData, so changing it shows nothing until rows are rebound.
     */
    var allDone: Boolean = false

    override fun bindData(binding: ViewDataBinding,item: Any?, holder: RecyclerView.ViewHolder) {
        val bd = binding as LayoutExamSplitPhaseItemBinding
        val info = item as ExamPhaseInfo
        bd.setData(info)
        // Phase 1 always counts as done. For example, phase 1 gets true and phase 2 gets false
        // while allDone is false.
        bd.setAlldone(allDone || info.phase==1)
    }
}
