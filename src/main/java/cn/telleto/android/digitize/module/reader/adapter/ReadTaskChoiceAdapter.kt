/*
 * Renders one multiple-choice answer option per row and flags, for the layout, whether the row is
 * the chosen one, whether it is the correct one and whether the answer has been submitted. The
 * owner sets passed, checkedPosition and answerPosition and then rebinds the rows.
 */
package cn.telleto.android.digitize.module.reader.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutReadQuestionChoiceItemBinding

class ReadTaskChoiceAdapter(context: Context) : SimpleBaseBindingAdapter<String, LayoutReadQuestionChoiceItemBinding>(
    context,
    R.layout.layout_read_question_choice_item
) {
    /**
     * 作答已提交标识
     */
    var passed: Boolean = false
    /*选中 Position*/
    var checkedPosition: Int = -1
    /*正确答案 Position*/
    var answerPosition = -1
    val optionLabels = arrayOf("A", "B", "C", "D", "E", "F")

    override fun bindData(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        (binding as LayoutReadQuestionChoiceItemBinding).let {
            it.option = (item as String).let { option ->
                if (itemCount <= 2) {
                    option
                } else if (option.contains(".")) {
                    option
                } else {
                    optionLabels[holder.bindingAdapterPosition] + "." + option
                }
            }
            it.checked = checkedPosition == holder.bindingAdapterPosition
            it.answer=holder.bindingAdapterPosition==answerPosition
            it.passed = passed
        }
    }
}
