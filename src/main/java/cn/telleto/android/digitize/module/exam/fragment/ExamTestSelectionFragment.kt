/*
 * Shows one multiple-choice exam question and grades each option tap. newInstance stores the uwid
 * and phase as arguments, initData2 loads the question through the parent view model, and the
 * options LiveData fills optionAdapter. A tap is judged by the option's answer flag. It plays a
 * GIF, a sound and a motion animation, then, depending on the exam settings, either locks the
 * question and reveals the right option, or briefly blocks input through ColorResetTimer so the
 * user can retry. Results go to the parent view model through commitResultByFragment. Observers on
 * passed and examResult drive the loading state, the "more" popup and automatic pronunciation.
 */
package cn.telleto.android.digitize.module.exam.fragment

import android.graphics.drawable.AnimationDrawable
import android.widget.ScrollView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.exam.adapter.ExamSelectionChipAdapter
import cn.telleto.android.digitize.module.exam.utils.NoChildAutoScrollView
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.widgets.SpacingItemDecoration
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ExamTestSelectionFragment :
    ExamBaseFragment<ExamQuestionViewModel, FragmentExamSelectionsBinding>() {
    /**
     * Read from the arguments in initData2, becoming an empty string if missing; it matches
     * examResult events and names the word detail to open.
     */
    private var uwid: String? = null

    /**
     * Created on the first wrong tap in retry mode and reused after that.
     */
    private var colorResetTimer: ColorResetTimer? = null
    /**
     * Set to false by a wrong retry tap and set back to true only by ColorResetTimer.onFinish.
     */
    var inputEnabled = true

    val optionAdapter: ExamSelectionChipAdapter by lazy {
        ExamSelectionChipAdapter(requireContext()).apply {
            onItemClickListener =
                DoubleSimpleBindingAdapter.OnItemClickListener { position, _ ->
                    // 确保已回答问题后禁用点击并且在输入禁用或输入动画仍在播放时禁用点击
                    if (viewModel.passed.value != false || !inputEnabled) {
                        return@OnItemClickListener
                    }
                    val optionEntity = items?.get(position) ?: return@OnItemClickListener
                    val settings = parentViewModel.loadExamSetting() // 获取设置信息
                    // 判断选择项是否正确
                    val isRight = optionEntity.answer == 1
                    dataBinding.includeResultAnim.ivExamResultGif?.run {
                        Glide.with(requireActivity())
                            .asGif()
                            .load(ResourceBuilder.getResourceId(if (isRight) "gif_right" else "gif_wrong"))
                            .into(this)
                    }
                    if (isRight) {

                        viewModel.result.postValue(true)
                        viewModel.passed.postValue(true)
                    } else {
                        // Any wrong tap clears firstRight for good, and that later decides whether
                        // true or false is committed.
                        viewModel.firstRight = false
                        viewModel.wrongCount.set(optionEntity.id) // 记录答错的选项
                    }
                    // 不允许重试且答错时，标出正确选项
                    if (!settings.retry && !isRight) {
                        // Without retry, a wrong tap also checks the correct option, so both are
                        // highlighted, and it sets passed to lock further taps.
                        items?.find { it.answer == 1 }?.also {
                            it.checked = true
                            viewModel.passed.postValue(true)
                            this.notifyItemChanged(items!!.indexOf(it)) // 通知列表发生改变
                        }
                    }
                    optionEntity.checked = true
                    notifyItemChanged(position)

                    // The next button appears only for a right answer when auto-skip is off.
                    viewModel.showNext.postValue(isRight && !settings.autoSkip)

                    // 更新单词熟练度
                    viewModel.updateWordFamiliar()

                    // 根据设置判断是否再次回答或直接下一题
                    if (settings.retry) {
                        if (isRight) {
                            // ColorResetTimer cleared every highlight, so the option recorded in
                            // wrongCount is checked again next to the right one.
                            items?.find { it.id == viewModel.wrongCount.get() }?.also {
                                it.checked = true
                                this.notifyItemChanged(items!!.indexOf(it)) // 通知列表发生改变
                            }
                            // Auto-scroll to the detail happens only when there were earlier wrong
                            // attempts.
                            scrollAfterAnswer(!viewModel.firstRight)
                            // Only a first-try right answer commits true; a right answer after
                            // misses commits false.
                            if (viewModel.firstRight) {
                                viewModel.showDetailArrow.postValue(true)
                                viewModel.currentQuestion.value?.let {
                                    parentViewModel.commitResultByFragment(isRight, it)
                                }
                            } else {
                                viewModel.currentQuestion.value?.let {
                                    parentViewModel.commitResultByFragment(false, it)
                                }
                            }
                        } else {
                            // 设置标识位来禁用点击
                            inputEnabled = false
                            // 启动定时器
                            colorResetTimer?.cancel()
                                ?: run { colorResetTimer = ColorResetTimer(this@ExamTestSelectionFragment) }
                            // cancel() returns Unit, which is never null, so the elvis branch
                            // creates a timer only when none exists. An existing one is cancelled
                            // and restarted for a full two seconds.
                            colorResetTimer?.start()
                        }
                        // In retry mode passed mirrors correctness, so a wrong tap keeps the
                        // question open once the timer re-enables input.
                        viewModel.passed.postValue(isRight)
                    } else {
                        // Without retry every tap ends the question, and only a wrong one triggers
                        // auto-scroll.
                        scrollAfterAnswer(!isRight)
                        viewModel.passed.postValue(true)
                        // A wrong tap has already cleared firstRight, so both false == false and a
                        // first-try true == true commit; a right answer after an earlier miss is
                        // skipped.
                        if (viewModel.firstRight == isRight) {
                            viewModel.currentQuestion.value?.let {
                                parentViewModel.commitResultByFragment(
                                    isRight,
                                    it
                                )
                            }
                        }
                    }
                    //自动答对后,跳下一道题
                    if (viewModel.firstRight && settings.autoSkip) {
                        // Auto-skip happens only after a first-try right answer with autoSkip on.
                        parentViewModel.isLoading.postValue(false)
                        parentViewModel.autoSkipNextQuestion()
                    }
                    // Sound 1 is played for right and 2 for wrong.
                    soundEffectHelper?.playSound(if (isRight) 1 else 2) // 播放对错音效
                    viewModel.answered.postValue(true) // 呈现动画层
                    // 重置并播放动画
                    dataBinding.includeResultAnim.motionResultAnim.progress = 0f
                    dataBinding.includeResultAnim.motionResultAnim.transitionToEnd()
                    // 重置动画
                    showResultAnimation()
                }
        }
    }

    override fun initView2() {
        parentViewModel.questionResult.observe(viewLifecycleOwner) {
            if (viewModel.currentQuestion.value?.uwid == it.uwid) {
                it.questionEntity?.wordTags
            }
        }
        // The popup shows once passed, unless the question's learn tags contain "w".
        viewModel.passed.observe(viewLifecycleOwner, Observer { passed ->
            parentViewModel.showMorePop.set(passed && viewModel.currentQuestion.value?.learn?.tags?.contains("w") != true)
            // 延时设置页面显示状态
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                // Runs on Dispatchers.Default, so postValue is used; isLoading follows passed 600
                // ms later.
                delay(600)
                parentViewModel.isLoading.postValue(passed)
            }
        })
        // 观察选项列表
        viewModel.options.observe(viewLifecycleOwner) {
            // Null lists are ignored, so the adapter keeps its previous options.
            if (it == null) return@observe
            optionAdapter.submitList(it)

        }
        parentViewModel.examResult.observe(viewLifecycleOwner) {
            // Makes sure the popup is shown once the question is passed, even if the passed
            // observer hid it.
            if (!parentViewModel.showMorePop.get() && viewModel.passed.value == true) {
                parentViewModel.showMorePop.set(true)
            }
            // Automatic pronunciation applies only to this page's uwid and to questions whose
            // reviewTag is "0".
            if (it is ExamQuizInfo && it.uwid == uwid && viewModel.currentQuestion.value?.reviewTag == "0") {
                // 延时自动播放发音
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    delay(600)
                    // Checked again after the delay, so a page that is no longer current, or a
                    // phase other than 4, plays nothing.
                    if (it.uwid == viewModel.currentUwid && it.phase == 4) {
                        viewModel.currentQuestion.value?.run {
                            // Phrase pronunciation takes priority over the word's pron.
                            val playList = phrasePron ?: pron
                            if (playList != null) {
                                viewModel.playPronounce(
                                    activity as BaseActivity?,
                                    it.uwid.toString(), playList
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initData2() {
        // Phase defaults to 2 when the argument is absent.
        uwid = requireArguments().getString("extra_page_uwid") ?: ""
        val phase = requireArguments().getInt("extra_page_phase", 2)
        // If the parent returns no question, the child view model is left unloaded.
        parentViewModel.loadQuestion(phase, uwid ?: "")?.let {
            viewModel.loadQuestion(it, parentViewModel.loadExamSetting())
        }
    }

    override fun initView() {
        dataBinding.adapter = optionAdapter
        dataBinding.vm = viewModel
        dataBinding.rvExamSelectionOption.addItemDecoration(SpacingItemDecoration(16, 40))
        dataBinding.click = ClickProxy()
        dataBinding.ivExamInputSound.setDrawableArr(intArrayOf(R.drawable.ic_sound_dictation_horn1,R.drawable.ic_sound_dictation_horn2,R.drawable.ic_sound_dictation_horn3))
        dataBinding.ivExamInputSound.setOnClickListener {
            // 判断是否能播放
            if (dataBinding.ivExamInputSound.isPlaying() || (dataBinding.ivExamInputSound.drawable as? AnimationDrawable)?.isRunning == true) {
                return@setOnClickListener
            }
            viewModel.currentQuestion.value?.pron?.let {
                viewModel.playPronounce(
                    activity as BaseActivity,
                    "1", it
                )
            }
        }
        dataBinding.svExamScroller.listener =
            object : NoChildAutoScrollView.OnScrollListener {
                override fun onScrolled(scrollY: Int) {
                    // Scrolling past 10 px hides the detail arrow.
                    if (scrollY > 10) {
                        viewModel.showDetailArrow.postValue(false)

                    }
                }
            }
        // When the view is rebuilt for a question already passed, the detail is reopened without
        // auto-scrolling.
        if (viewModel.passed.value == true) {
            scrollAfterAnswer(false)
        }
    }


    inner class ClickProxy {
        val fragment: ExamTestSelectionFragment get() = this@ExamTestSelectionFragment

        fun onMasterish() {
            // The callback hands the uwid and s it receives to the parent so it can remove the
            // matching pages.
            viewModel.setWordMasterish { uwid, s ->
                parentViewModel.masterishUwidRemovePages(uwid, s)
            }
        }
    }

    /**
     * 滑动操作
     */
    private fun scrollAfterAnswer(autoArrow: Boolean) {
        // Settings are read again on every call, not cached.
        val setting = parentViewModel.loadExamSetting()
        viewModel.showDetail.postValue(true)
        uwid?.let {
            // The word detail is opened into the fl_exam_selection_web container only when uwid is
            // set.
            openWordDetail(R.id.fl_exam_selection_web, it)
        }
        if (setting.autoDetail && autoArrow) {
            viewModel.showDetailArrow.postValue(false)
            // Scrolls to the bottom 600 ms later, when autoDetail is on and the caller asked for
            // it; otherwise the arrow is shown instead.
            dataBinding.svExamScroller.postDelayed(
                Runnable { dataBinding.svExamScroller.fullScroll(ScrollView.FOCUS_DOWN) },
                600
            )
        } else {
            viewModel.showDetailArrow.postValue(true)
        }
    }

    /**
     * 结果动画播放后收起动画层
     */
    private fun showResultAnimation() {
        // Timeline: result shown for 1000 ms, reversed to the start, then after another 800 ms
        // answered turns false to hide the layer, 1.8 s in all.
        viewModel.viewModelScope.launch {
            delay(1000)
            dataBinding.includeResultAnim.motionResultAnim.transitionToStart()
            delay(800)
            viewModel.answered.postValue(false)
        }
    }

    companion object {
        const val PAGE_INDEX_NONE = 0

        fun newInstance(phase:Int,uwid: String) =
            ExamTestSelectionFragment().apply {
                // These keys must match those read in initData2.
                arguments = bundleOf("extra_page_uwid" to uwid, "extra_page_phase" to phase)
            }
    }
}
