/*
 * Shows the full detail of one exam word. It loads the question named by the page's uwid argument
 * from the activity-wide exam model into its own view model, binds the pronunciation and example
 * lists, and opens the word detail page when the card is clicked. Quiz results from the shared
 * model go to FragmentObserver, which in mode 2 plays the pronunciation automatically.
 */
package cn.telleto.android.digitize.module.exam.fragment

import cn.telleto.android.digitize.databinding.FragmentExamWordDetailBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.exam.adapter.ExamExampleListAdapter
import cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.utils.setDebouncedClick
import welderex.callback.LiveDataObserver

/**
 * 测试模式 - 单词详情，意思选择题模式下点击单词卡片能够查看单词的详细
 */
class ExamWordDetailFragment : BaseVmDbFragment<ExamQuestionViewModel, FragmentExamWordDetailBinding>() {
    /**
     * Scoped to the activity, so the exam fragments share one question queue and one result
     * stream; FragmentObserver reaches it through this public property.
     */
    val parentViewModel by lazy { getActivityViewModel(ExamHomeViewModel::class.java) }
    private val adapter by lazy { PronounceAdapter(parentViewModel) }
    private val exampleListAdapter by lazy { ExamExampleListAdapter(activity as BaseActivity, viewModel) }

    override fun initView2() {
        viewModel.currentQuestion.observe(viewLifecycleOwner, LiveDataObserver(this@ExamWordDetailFragment, 14))
        // Mode 2 is neither 0 nor 1, so FragmentObserver takes its pronunciation branch for each
        // new result.
        parentViewModel.questionResult.observe(viewLifecycleOwner, FragmentObserver(this, 2))
    }

    override fun initData2() {
        // A missing argument becomes an empty uwid; when the parent model returns no question,
        // nothing is loaded and the bindings stay empty.
        val tmpUwid = requireArguments().getString("extra_page_uwid") ?: ""
        val question = parentViewModel.loadQuestion(parentViewModel.examPhase.get(), tmpUwid)
        question?.also {
            viewModel.loadQuestion(it, parentViewModel.loadExamSetting())
        }
    }

    override fun initView() {
        val binding = getDataBinding()
        binding.pronAdapter = adapter
        binding.exampleAdapter = exampleListAdapter
        binding.vm = viewModel
        binding.llReviewCardDetail.setDebouncedClick {
            openWordDetail(WordExtraInfo(viewModel.currentUwid))
        }
    }

    companion object
}
