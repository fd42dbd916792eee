package cn.telleto.android.digitize.module.reader.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutReadPlanItemBinding
import cn.telleto.android.digitize.pojo.ReadPlanInfo

/**
 * Binds one ReadPlanInfo per row. The layout reads the whole plan from its data variable, so a
 * non-ReadPlanInfo item makes the cast throw.
 */
class ReadBookPlanAdapter(context: Context, layout: Int) :
    SimpleBaseBindingAdapter<ReadPlanInfo, LayoutReadPlanItemBinding>(context, layout) {

    /**
     * The plans shown, in row order.
     */
    val plans: List<ReadPlanInfo?>? get() = items

    /**
     * A tap on a row (the plan's lock check); the same listener as onItemClickListener.
     */
    var lockClickListener: DoubleSimpleBindingAdapter.OnItemClickListener?
        get() = onItemClickListener
        set(value) {
            onItemClickListener = value
        }

    /**
     * A tap on a row's passed date.
     */
    var passedClickListener: DoubleSimpleBindingAdapter.OnItemClickListener? = null

    override fun bindData(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        (binding as LayoutReadPlanItemBinding).data = item as ReadPlanInfo?
        binding.tvPassedDate.setOnClickListener { passedClickListener?.onItemClick(holder.bindingAdapterPosition, it) }
    }
}
