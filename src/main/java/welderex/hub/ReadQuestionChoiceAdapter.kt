/*
 * Binds a question's answer options into choice rows. Each row is flagged as checked, as the
 * answer and with the passed state, using three adapter fields the caller sets before the rows are
 * rebound.
 */
package welderex.hub

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.LayoutReadQuestionChoiceItemBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class ReadQuestionChoiceAdapter(context: Context) :
    BaseBindingRecyclerAdapter(context, R.layout.layout_read_question_choice_item) {

    /**
     * 选中状态的索引，-1为无效值
     */
    var selectedIndex = -1

    /**
     * 标准答案的索引
     */
    var answerIndex = -1

    /**
     * 单个题目答对答错的状态
     */
    var passed = false

    /**
     * 选项序号标签
     */
    val optionLabels = arrayOf("A", "B", "C", "D", "E", "F")

    override fun bindItem(
        binding: ViewDataBinding,
        item: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        binding as LayoutReadQuestionChoiceItemBinding
        item as String
        // A letter prefix is added only when there are more than two options and the text has no
        // dot. For example, the third option "cat" shows "C.cat", while two options stay bare.
        if (itemCount > 2 && !item.contains(".")) {
            binding.option = "${optionLabels[holder.bindingAdapterPosition]}.$item"
        } else {
            binding.option = item
        }
        // Rows are matched by bindingAdapterPosition, so -1 in selectedIndex or answerIndex leaves
        // every row unmarked.
        binding.checked = (selectedIndex == holder.bindingAdapterPosition)
        binding.answer = (holder.bindingAdapterPosition == answerIndex)
        binding.passed = passed
    }
}
