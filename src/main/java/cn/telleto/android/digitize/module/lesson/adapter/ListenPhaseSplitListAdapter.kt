/*
 * Single-layout list adapter. Each ExamPhaseInfo is handed to the layout's data variable, and all
 * display comes from the layout's binding expressions.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutListenSplitPhaseItemBinding
import cn.telleto.android.digitize.pojo.ExamPhaseInfo

internal class ListenPhaseSplitListAdapter(context: Context) : SimpleBaseBindingAdapter<ExamPhaseInfo, LayoutListenSplitPhaseItemBinding>(context, R.layout.layout_listen_split_phase_item) {
    override fun bindData(binding: ViewDataBinding, data: Any?, holder: RecyclerView.ViewHolder) {
        val bind = binding as LayoutListenSplitPhaseItemBinding
        // Unchecked cast, so null or any other type throws here.
        val item = data as ExamPhaseInfo
        bind.data = item
    }
}
