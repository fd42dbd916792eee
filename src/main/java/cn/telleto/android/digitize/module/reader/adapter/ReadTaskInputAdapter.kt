/*
 * Renders one numbered fill-in row per answer string and keeps the rows' EditText views in
 * editTexts, ordered by row, so the owner can read the typed answers. The enabled flag switches
 * between editable input and a read-only display of the given answers.
 */
package cn.telleto.android.digitize.module.reader.adapter

import android.content.Context
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutReadQuestionInputItemBinding

class ReadTaskInputAdapter(context: Context) :
    SimpleBaseBindingAdapter<String, LayoutReadQuestionInputItemBinding>(
        context,
        R.layout.layout_read_question_input_item
    ) {
    /**
     * 答案
     */
    val editTexts = ArrayList<EditText>()
    var enabled = true

    override fun bindData(
        binding: ViewDataBinding,
        item: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        (binding as LayoutReadQuestionInputItemBinding).let {
            (item as String).let { answer ->
                it.index = holder.bindingAdapterPosition + 1
                // Every bind places this row's EditText once, at its adapter position. Answers
                // are read back through this list.
                editTexts.remove(it.etQuestionInput)
                // coerceIn keeps the insert index inside the list: with one entry held, a row
                // bound at position 3 goes in at index 1.
                editTexts.add(holder.bindingAdapterPosition.coerceIn(0, editTexts.size), it.etQuestionInput)
                // Only read-only rows are filled from item, so editable rows keep what the user
                // typed.
                if (!enabled)
                    it.text = answer
                it.enable = enabled
            }

        }
    }
}
