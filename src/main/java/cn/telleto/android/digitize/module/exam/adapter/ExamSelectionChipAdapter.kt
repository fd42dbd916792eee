package cn.telleto.android.digitize.module.exam.adapter

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.BaseDoubleBindingAdapter
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutExamSelectionChipBinding
import cn.telleto.android.digitize.pojo.ExamOptionEntity

/**
 * 选择题的选项列表。选中的选项按对错着色，点击交给 onItemClickListener。
 */
class ExamSelectionChipAdapter(context: Context) :
    BaseDoubleBindingAdapter<ExamOptionEntity, LayoutExamSelectionChipBinding, LayoutExamSelectionChipBinding>(context) {

    var onItemClickListener: DoubleSimpleBindingAdapter.OnItemClickListener? = null

    override fun getFirstLayoutId(): Int = R.layout.layout_exam_selection_chip

    override fun getSecondLayoutId(): Int = R.layout.layout_exam_selection_chip

    override fun bindFirstItem(binding: ViewDataBinding, item: ExamOptionEntity, holder: RecyclerView.ViewHolder) {
        val bd = binding as LayoutExamSelectionChipBinding
        bd.data = item
        bd.selection = item.checked
        // A checked option shows green when it is the answer and red otherwise; unchecked ones
        // keep the plain look.
        val (stroke, text) = when {
            !item.checked -> Pair(R.color.font_color_hint, R.color.font_color_main)
            item.answer == 1 -> Pair(R.color.bg_question_right, R.color.font_question_right)
            else -> Pair(R.color.bg_question_wrong, R.color.font_question_wrong)
        }
        bd.bgColor = Color.WHITE
        bd.strokeColor = ContextCompat.getColor(context, stroke)
        bd.textColor = ContextCompat.getColor(context, text)
        // The position is read at click time, so it stays right after items move.
        bd.root.setOnClickListener { onItemClickListener?.onItemClick(holder.bindingAdapterPosition, it) }
    }

    override fun bindSecondItem(binding: ViewDataBinding, item: ExamOptionEntity, holder: RecyclerView.ViewHolder) {
        bindFirstItem(binding, item, holder)
    }

    /**
     * Shows a new option list; the list is copied so later changes by the caller do not leak in.
     */
    fun submitList(list: List<ExamOptionEntity>) {
        setItems(ArrayList(list))
    }
}
