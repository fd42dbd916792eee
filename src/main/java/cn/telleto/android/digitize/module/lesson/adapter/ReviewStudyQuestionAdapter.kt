/*
 * Binds each DictWord to a question card through data binding, setting the word, its image URL and
 * a new QuestionSelectionAdapter for the answer choices. That child adapter starts with no correct
 * or wrong position, records the first tapped choice as wrongPosition, and then receives the
 * word's answer as correctPosition.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutReviewQuestionsCardBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.network.RequestUrlFactory

class ReviewStudyQuestionAdapter(context: Context) :
    SimpleBaseBindingAdapter<DictWord, LayoutReviewQuestionsCardBinding>(context, R.layout.layout_review_questions_card) {

    override fun bindData(
        binding: ViewDataBinding,
        item: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        // These casts throw ClassCastException if the base class passes another binding or item
        // type.
        binding as LayoutReviewQuestionsCardBinding
        item as DictWord
        binding.word = item
        binding.imageUrl = RequestUrlFactory.getImageUrl(item.image)

        val questionAdapter = QuestionSelectionAdapter(context, R.layout.layout_review_question_selection_single).apply {
            correctPosition = -1
            wrongPosition = -1
        }

        // Only the first tap counts: once wrongPosition is 0 or more, later taps are ignored.
        questionAdapter.onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                if (questionAdapter.wrongPosition < 0) {
                    questionAdapter.wrongPosition = position
                    questionAdapter.notifyDataSetChanged()
                }
            }
        }

        // Set after the listener; a new child adapter is made on every bind, so a rebound card
        // starts again with wrongPosition -1.
        questionAdapter.correctPosition = item.answer
        binding.questionAdapter = questionAdapter
    }
}
