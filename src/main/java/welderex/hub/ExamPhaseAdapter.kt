/*
 * Binds each ExamPhaseInfo item to the exam phase row layout and sets the row's alldone flag from
 * either the adapter-wide allDone switch or the item's own phase being 1.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.LayoutExamSplitPhaseItemBinding
import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.pojo.ExamPhaseInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class ExamPhaseAdapter(context: ExamStartSplitActivity) :
    BaseBindingRecyclerAdapter(
        context,
        R.layout.layout_exam_split_phase_item
    ) {

    /**
     * This is read only when a row binds, so rows already on screen keep their old value until
     * they are rebound.
     */
    var allDone = false

    override fun bindItem(binding: ViewDataBinding, data: Any?, holder: RecyclerView.ViewHolder) {
        val splitPhaseItemBinding = binding as LayoutExamSplitPhaseItemBinding
        val phaseInfo = data as ExamPhaseInfo

        splitPhaseItemBinding.data = phaseInfo
        splitPhaseItemBinding.alldone = allDone || phaseInfo.phase == 1
    }
}
