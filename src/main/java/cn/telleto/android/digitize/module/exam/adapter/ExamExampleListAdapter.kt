/*
 * Binds one example row per item: the entity is set as the layout's data, the sentence goes
 * through text2Html, and the sentence view's tap listener is set or cleared depending on whether
 * the example has pronunciation entries.
 */
package cn.telleto.android.digitize.module.exam.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutExamExampleSingleBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ExamExampleEntity
import com.welderex.framework.api.WelderexAppStringApi

/**
 * 单词详情里的例句，点击例句播放它的读音。
 */
class ExamExampleListAdapter(val activity: BaseActivity, val viewModel: BaseViewModel) :
    SimpleBaseBindingAdapter<ExamExampleEntity, LayoutExamExampleSingleBinding>(activity, R.layout.layout_exam_example_single) {

    override fun bindData(binding: ViewDataBinding, item: Any?, helper: RecyclerView.ViewHolder) {
        binding as LayoutExamExampleSingleBinding
        val example = item as ExamExampleEntity
        binding.data = example
        // A null word is passed to text2Html as empty text instead of null.
        binding.tvExampleSetence.text = WelderexAppStringApi.text2Html(example.word ?: "")
        // Examples without pronunciation show only the sentence.
        val prons = example.pron
        if (prons.isNullOrEmpty()) {
            // Recycled rows keep their old listener, so it is removed here; otherwise a row
            // without pronunciation would play a previous row's sound.
            binding.tvExampleSetence.setOnClickListener(null)
        } else {
            binding.tvExampleSetence.setOnClickListener { viewModel.playPronounce(activity, example.uwid, prons) }
        }
    }
}
