package cn.telleto.android.digitize.module.lesson.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutReviewQuestionsCardBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.network.RequestUrlFactory

class ReviewStudyQuestionAdapter protected constructor() :
    SimpleBaseBindingAdapter<DictWord, LayoutReviewQuestionsCardBinding>(null, 0) {

    override fun onSimpleBindItem(
        binding: LayoutReviewQuestionsCardBinding,
        item: DictWord,
        holder: RecyclerView.ViewHolder
    ) {
        binding.word = item
        binding.imageUrl = RequestUrlFactory.getImageUrl(item.image)

        // -1 means no option is marked.
        val questionAdapter = QuestionSelectionAdapter(context, R.layout.layout_review_question_selection_single).apply {
            correctPosition = -1
            wrongPosition = -1
        }

        // Only the first tap is kept. Once wrongPosition is set, later taps are ignored.
        questionAdapter.onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                if (questionAdapter.wrongPosition < 0) {
                    questionAdapter.wrongPosition = position
                    questionAdapter.notifyDataSetChanged()
                }
            }
        }

        // Set after the listener is attached; each bind creates a new adapter, so an earlier
        // choice is lost on rebind.
        questionAdapter.correctPosition = item.answer
        binding.questionAdapter = questionAdapter
    }
}
