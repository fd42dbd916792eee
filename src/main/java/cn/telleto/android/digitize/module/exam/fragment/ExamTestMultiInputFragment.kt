/*
 * Runs a fill-in-the-blanks spelling question. Each character slot of the word is shown by an
 * underline adapter and is filled in order from an on-screen keyboard or a handwriting view. Slots
 * are cleared by a delete key or by tapping a filled slot. On submit, the fragment joins the typed
 * characters and checks every slot that needs input against its answer character. It then posts
 * the result, pass state and detail visibility to its own view model and to the parent exam view
 * model. The commit button stays disabled while any blank slot remains.
 */
package cn.telleto.android.digitize.module.exam.fragment

import android.os.CountDownTimer

import androidx.transition.TransitionManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentExamMultiInputBinding
import cn.telleto.android.digitize.module.exam.adapter.ExamInputUnderlineAdapter
import cn.telleto.android.digitize.module.exam.utils.DictTestKeyboard
import cn.telleto.android.digitize.module.exam.utils.NoChildAutoScrollView
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel
import cn.telleto.android.digitize.pojo.InputChipInfo
import cn.telleto.android.digitize.utils.setDebouncedClick

import com.welderex.ocr.impl.AppHandwritingRecognizerListerner
import com.welderex.log.api.WelderexLogApi

import welderex.callback.DispatchRunnable2
import welderex.callback.ExamMultiInputObserver

/**
 * Acts as the keyboard's key listener, so keyboard keys and handwriting results both go through
 * onKeyTyped.
 */
class ExamTestMultiInputFragment : ExamBaseFragment<ExamQuestionViewModel, FragmentExamMultiInputBinding>(),
    DictTestKeyboard.OnKeyTypeListener {
    /**
     * Created on the first wrong submit when retry is on, and reused on later wrong submits. It is
     * cancelled in onDestroyView so that onFinish does not post after the view is gone.
     */
    var colorResetTimer: CountDownTimer? = null

    //每个输入框的底线输入
    val wordUnderlineAdapter by lazy {
        ExamInputUnderlineAdapter(
            requireContext(),
            R.layout.layout_input_underline_item
        ).apply {
            // A tap with text "-0-" works as the delete key and removes the last filled slot. Any
            // other tap clears the tapped slot, or the nearest earlier slot that needs input, and
            // disables commit because a blank now exists.
            clickHandler2 = { text, position ->
                //删除键
                if (text == "-0-") {
                    onKeyTyped("-0-")
                } else {
                    //已经填过的需要清空
                    clearInputAt(position)
                    //清空后不能提交
                    dataBinding.btnExamInputCommit.isEnabled = false
                }
            }
        }
    }

    override fun initView2() {
        // Both observers use viewLifecycleOwner, so their callbacks stop once the view is
        // destroyed.
        viewModel.currentQuestion.observe(viewLifecycleOwner, ExamMultiInputObserver(this, 0))
        viewModel.passed.observe(viewLifecycleOwner, ExamMultiInputObserver(this, 1))

    }

    override fun onDestroyView() {
        colorResetTimer?.cancel()
        super.onDestroyView()
    }

    override fun initData2() {
        // Uses the word uwid and the phase (2 when absent) from the arguments. Only a non-null
        // question from the parent is loaded, together with the exam settings.
        val uwidStr = this.requireArguments().getString("extra_page_uwid") ?: ""
        val phase = this.requireArguments().getInt("extra_page_phase", 2)
        parentViewModel.loadQuestion(phase, uwidStr)?.let {
            viewModel.loadQuestion(it, parentViewModel.loadExamSetting())
        }
    }

    override fun initView() {
        WelderexLogApi.error(logTag, "initView:${viewModel.currentUwid},passed:${viewModel.passed.value}")
        dataBinding.apply {
            vm = viewModel
            wordAdapter = this@ExamTestMultiInputFragment.wordUnderlineAdapter
            parentVm = parentViewModel
            click = ClickProxy()
            keyboardExamInput.onKeyTypeListener = this@ExamTestMultiInputFragment
            //提交答案
            btnExamInputCommit.setDebouncedClick {
                TransitionManager.beginDelayedTransition(llExamScrollRoot) //打开详情有过程
                // Keeps each item's first component only when its second is true. For example,
                // ("c",true),("&",true),("t",true),("x",false) join to "c&t", and "ct" is posted
                // once "&" is stripped.
                val inputChars = (wordUnderlineAdapter.items ?: emptyList()).map { (char,userInput)-> if(userInput) char else "" }.joinToString("")
                viewModel.userInput.postValue(inputChars.replace("&",""))

                //根据每个字符的内容判断,是否满足
                val result = wordUnderlineAdapter.items?.all {
                    !it.needLine || !it.text.isNullOrEmpty() && it.text.contains(it.answerChar.toString(), true)
                } ?: true

                viewModel.result.postValue(result)

                // Once a wrong submit clears firstRight, a later correct submit on this question
                // is treated as not right on the first try.
                if (!result) viewModel.firstRight = false



                val settingBean = parentViewModel.loadExamSetting()

                if (settingBean.retry) { //错误要重试
                    if (!result) {
                        //进入倒计时,倒记时后重新出题
                        viewModel.submitting.postValue(true)
                        // An existing timer is cancelled and restarted rather than recreated, so
                        // only one countdown is pending.
                        if (colorResetTimer != null) {
                            colorResetTimer?.cancel()
                        } else {
                            // Waits 3000 ms. The 1000 ms ticks do nothing; only onFinish matters.
                            colorResetTimer = object : CountDownTimer(3000, 1000) {
                                // Unlocks submitting, clears the posted input and re-posts the
                                // same question value, so currentQuestion observers fire again for
                                // another attempt.
                                override fun onFinish() {
                                    viewModel.submitting.postValue(false)
                                    viewModel.userInput.postValue("")
                                    viewModel.currentQuestion.run {
                                        postValue(value)
                                    }
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                }
                            }
                        }
                        colorResetTimer?.start()
                        viewModel.passed.postValue(false)
                    } else { //没错
                        viewModel.passed.postValue(true)
                        parentViewModel.questionAnswered.postValue(true)
                        // The detail opens by itself only when autoDetail is set and the user
                        // needed more than one attempt. Otherwise only the arrow is shown.
                        if (settingBean.autoDetail && !viewModel.firstRight) { //自动打开,且不是第一次就对
                            showQuestionDetail(true)
                        } else {
                            viewModel.showDetailArrow.postValue(true)
                            showQuestionDetail(false)
                        }

                        // Commits true only when no earlier submit on this question was wrong.
                        if (viewModel.firstRight) { //第一次就对了
                            viewModel.showDetailArrow.postValue(true)
                            viewModel.currentQuestion.value?.let {
                                parentViewModel.commitResultByFragment(true, it)
                            }
                        } else {
                            viewModel.currentQuestion.value?.let {
                                parentViewModel.commitResultByFragment(false, it)
                            }
                        }
                    }
                } else { //不需要重试,直接显示,记录
                    viewModel.passed.postValue(true)
                    if (settingBean.autoDetail && !viewModel.firstRight) { //自动打开,且不是第一次就对
                        showQuestionDetail(true)
                    } else {
                        viewModel.showDetailArrow.postValue(true)
                        showQuestionDetail(false)
                    }
                    //记录是对还是错
                    if (viewModel.firstRight == result) {
                        viewModel.currentQuestion.value?.let {
                            parentViewModel.commitResultByFragment(result, it)
                        }
                    }
                    parentViewModel.questionAnswered.postValue(true)
                }
                //自动下一题
                if (settingBean.autoSkip && viewModel.firstRight) {
                    parentViewModel.autoSkipNextQuestion()
                }
            }
            // Starts disabled; onKeyTyped enables it once no blank is left.
            btnExamInputCommit.isEnabled = false

            svExamInputScroller.listener = (object : NoChildAutoScrollView.OnScrollListener {
                override fun onScrolled(distance: Int) {
                    // A scroll of more than 10 hides the detail arrow.
                    if (distance > 10)
                        viewModel.showDetailArrow.postValue(false)
                }
            })
            //已回答正确时
            if (viewModel.passed.value == true) {
                parentViewModel.questionAnswered.postValue(true)
            }

            handWritingView.apply {
                setMode(8, 4)
                showHint(context.getString(R.string.handwrite_hint))
                setHandwritingRecognizerListerner(object : AppHandwritingRecognizerListerner {
                    // Stops parent views from intercepting touches while a stroke is drawn, so the
                    // scroller does not take it. Released again at stroke end.
                    override fun onStrokeStart() {
                        requestDisallowInterceptTouchEvent(true)
                    }

                    override fun onStrokeEnd() {
                        requestDisallowInterceptTouchEvent(false)
                    }

                    override fun onHcrResult(resultList: List<String>?) {
                        // Only the top candidate is typed. A null or empty list becomes "", which
                        // onKeyTyped ignores.
                        val text = resultList?.firstOrNull()
                        onKeyTyped(text ?: "")
                    }

                    override fun onError(r: String?) {
                        WelderexLogApi.error(logTag, r)
                    }

                })
            }
        }
    }

    /**
     * Bound into the layout as click. It exposes the fragment and forwards the masterish action.
     */
    inner class ClickProxy {
        val fragment: ExamTestMultiInputFragment get() = this@ExamTestMultiInputFragment

        fun onMasterish() {
            // The view model reports the uwid and the masterish flag, and the parent removes the
            // matching pages.
            viewModel.setWordMasterish { uwid, masterish ->
                parentViewModel.masterishUwidRemovePages(uwid, masterish)
            }
        }
    }

    //清空指定位置的输入,该位置不需要输入时向前查找
    fun clearInputAt(pos: Int) {
        //动态查找当前数据
        val data = wordUnderlineAdapter.items
        // A negative position, as from a delete with nothing filled, clears nothing.
        if (pos < 0) {//没有可清空的位置
            val backPos = (data?.size ?: 0) - 2
            if (backPos >= 0 && data?.get(backPos) != null) {
                //不做任何处理
            }
        } else if (pos >= 0) {//向前查找并递归
            // A slot that needs a line is emptied and redrawn. Any other slot recurses to pos - 1.
            // For example, if slot 3 has no line and slot 2 has one, clearInputAt(3) clears slot
            // 2. If no earlier slot needs a line, the recursion ends at -1.
            data?.get(pos)?.let {
                if (it.needLine) {//如果需要输入
                    it.text = ""
                    (wordUnderlineAdapter.items as? MutableList<InputChipInfo>)?.set(pos, it)
                    //刷新指定的
                    wordUnderlineAdapter.notifyItemChanged(pos)
                } else {
                    clearInputAt(pos - 1)
                }
            }
        }
    }

    /**
     * @param auto 是否自动打开详情
     */
    fun showQuestionDetail(auto: Boolean) {
        // Always posts showDetail and loads the word detail page into the fl_exam_input_web
        // container when a uwid exists.
        val settingBean = parentViewModel.loadExamSetting()
        viewModel.showDetail.postValue(true)
        //加载web页
        viewModel.currentQuestion.value?.uwid?.let {
            openWordDetail(R.id.fl_exam_input_web, it)
        }

        //是否自动弹出
        if (settingBean.autoDetail && auto) {
            viewModel.showDetailArrow.postValue(false)
            val binding = dataBinding
            binding.svExamInputScroller.postDelayed(DispatchRunnable2(binding, 24), 600)
        } else {
            viewModel.showDetailArrow.postValue(true)
        }
    }

    override fun onKeyTyped(t: String) { //通过键盘输入内容
        // Empty input, including a failed handwriting result, is ignored.
        if (t.isNullOrEmpty()) return
        val findFirstBlankIndex = wordUnderlineAdapter.findFirstBlankIndex()

        when (t) {
            //删除当前字符
            "-0-" -> {
                val data = wordUnderlineAdapter.items
                //删除当前可输入的
                val question = viewModel.currentQuestion.value
                val word: String = question?.word ?: ""
                val findBackIndex = (data?.size ?: 0) - 1
                // Scans from the last slot down to the first slot that needs a line and has text,
                // or -1 if none. For example, slots "a","b","","" give index 1.
                val delIndex = findBackIndex.let {
                    //向前查找第一个有值并可以编辑的位置
                    for (i in it downTo 0) {
                        val item = data?.get(i)
                        if (item?.needLine == false || item?.text.isNullOrEmpty()) continue
                        return@let i
                    }
                    -1
                }
                clearInputAt(delIndex)
                //如果清空后则不能提交
                dataBinding.btnExamInputCommit.isEnabled = false
            }
            else -> {
                //键盘输入填到第一个空位
                if (findFirstBlankIndex >= 0) {
                    // Only the first blank is filled. If no blank remains, the typed text is
                    // dropped.
                    val item = wordUnderlineAdapter.items?.get(findFirstBlankIndex)
                    item?.let {
                        // chipPos is reset to -1 whenever a slot is filled from the keyboard.
                        it.chipPos = -1
                        it.text = t
                        //输入阶段为1且输入与答案字符忽略大小写相同时,显示答案字符
                        if (parentViewModel.examPhase.get() == 1) {
                            // In phase 1, a case-insensitive match is stored in the answer's own
                            // case, so typing "a" for 'A' stores "A".
                            if (t.equals(it.answerChar, true)) {
                                it.text = it.answerChar.toString()
                            }
                        }
                        (wordUnderlineAdapter.items as? MutableList<InputChipInfo>)?.set(findFirstBlankIndex, it)
                        //刷新指定的
                        wordUnderlineAdapter.notifyItemChanged(findFirstBlankIndex)
                    }
                }
                // Re-checked after every fill, so the last blank enables commit.
                dataBinding.btnExamInputCommit.apply {
                    //全部填完才能提交
                    isEnabled = (wordUnderlineAdapter.findFirstBlankIndex() < 0)
                }
            }
        }
    }

}
