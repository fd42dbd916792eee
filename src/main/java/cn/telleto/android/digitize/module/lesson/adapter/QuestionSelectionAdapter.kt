/*
 * Shows answer options as strings, each with a state: 1 for correctPosition, 0 for wrongPosition,
 * -1 otherwise. A negative wrongPosition turns marking off for every row.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutReviewQuestionSelectionSingleBinding

internal class QuestionSelectionAdapter(context: Context?, layoutId: Int) : SimpleBaseBindingAdapter<String, LayoutReviewQuestionSelectionSingleBinding>(context!!, layoutId) {

    /**
     * Both positions default to 0, so until they are set, row 0 shows as correct.
     */
    var correctPosition = 0
    var wrongPosition = 0

    override fun bindData(binding: ViewDataBinding, data: Any?, holder: RecyclerView.ViewHolder) {
        val bind = binding as LayoutReviewQuestionSelectionSingleBinding
        val item = data as String
        if (wrongPosition >= 0) {
            bind.state = when {
                // Correct is tested first, so when both positions name one row, it shows as
                // correct.
                holder?.bindingAdapterPosition == correctPosition -> 1  //正确答案
                holder?.bindingAdapterPosition == wrongPosition -> 0  //错误答案
                else -> -1
            }
        } else {
            bind.state = -1
        }
        bind.word = item
    }
}
