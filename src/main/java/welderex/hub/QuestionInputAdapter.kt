/*
 * Binds numbered question-input rows and keeps their EditTexts in editTexts, ordered by adapter
 * position, so callers can read the answers by index. The editable flag decides whether a row
 * accepts input or shows the given question text.
 */
package welderex.hub

import android.content.Context
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutReadQuestionInputItemBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class QuestionInputAdapter(context: Context) :
    BaseBindingRecyclerAdapter(context, R.layout.layout_read_question_input_item) {

    // 存储输入框的引用
    val editTexts = ArrayList<EditText>()
    /**
     * This is read on every bind, so a change only affects rows bound after it.
     */
    var editable = true

    override fun bindItem(
        binding: ViewDataBinding,
        item: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        val itemBinding = binding as LayoutReadQuestionInputItemBinding
        val question = item as String?

        itemBinding.index = holder.bindingAdapterPosition + 1
        val editText = itemBinding.etQuestionInput
        // A recycled EditText is removed first, so it is listed once, at its new position.
        editTexts.remove(editText)
        // coerceIn keeps the index valid when the list is shorter than the position. For example,
        // position 5 with 2 entries inserts at index 2.
        editTexts.add(holder.bindingAdapterPosition.coerceIn(0, editTexts.size), editText)
        // The text is only set in read-only mode, so editable rows keep whatever the user typed.
        if (!editable) {
            itemBinding.text = question
        }
        itemBinding.enable = editable
    }
}
