/*
 * Handles a tap on a quiz option in ExamTestSelectionFragment by showing a right or wrong gif,
 * checking options in the adapter, updating the fragment's viewModel LiveData, saving the answer
 * record on the IO dispatcher and submitting the result to examVm. In retry mode a wrong tap
 * starts an AnswerResetTimer and leaves the question open, while a correct tap re-checks the
 * option stored in tracker. Across taps on one question, viewModel.firstRight and
 * viewModel.tracker carry the first-try outcome that decides what gets submitted.
 */
package cn.telleto.android.digitize.module.exam.fragment

import android.view.View
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.bumptech.glide.Glide
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AnswerResetTimer
import welderex.hub.BaseBindingAdapter
import welderex.hub.ResourceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OptionClickListener(private val fragment: ExamTestSelectionFragment) :
    BaseBindingAdapter.OnItemClickListener2 {
    override fun onClick(position: Int, view: View) {
        with(fragment) {
            // Taps are ignored once passed is true, or after a wrong retry tap has cleared
            // firstShow.
            if (viewModel.passed.value == false && firstShow) {
                adapter.items?.let {
                    val item = it[position]

                    val setting = examVm.getExamSetting()
                    val answer = item.answer
                    // An answer of 1 marks the right option; any other value counts as wrong.
                    val correct = answer == 1

                    val ivexr = databind.includeResultAnim.ivExamResultGif
                    if (ivexr != null) {
                        val request = Glide.with(requireActivity()).asGif()
                        val name = if (correct) "gif_right" else "gif_wrong"
                        // look up the animation in the raw resources by its name
                        val identifier = if (name.isNotEmpty()) {
                            try {
                                val context = AppBaseApplication.getContext()
                                // The type name comes from R.raw.audio_right, so the gif is looked
                                // up in the same raw folder.
                                val resourceTypeName = context.resources.getResourceTypeName(R.raw.audio_right)
                                context.resources.getIdentifier(name, resourceTypeName, context.packageName)
                            } catch (e: Exception) {
                                WelderexLogApi.exception(ResourceHelper.TAG, e)
                                // On failure the identifier 0 is still passed to Glide below.
                                0
                            }
                        } else {
                            0
                        }
                        request.load(identifier).into(ivexr)
                    }

                    if (correct) {
                        viewModel.result.postValue(true)
                        viewModel.passed.postValue(true)
                    } else {
                        // Nothing here sets firstRight back to true, and tracker keeps the wrong
                        // option's id so a later correct tap in retry mode can check it again.
                        viewModel.firstRight = false
                        viewModel.tracker.set(item.id)
                    }

                    // Without retry, a wrong tap also reveals the right option and closes the
                    // question.
                    if (!setting.retry && !correct) {
                        val option = it.find { entity ->
                            entity.answer == 1
                        }

                        option?.apply {
                            checked = true
                            viewModel.passed.postValue(true)
                            adapter.notifyItemChanged(it.indexOf(option))
                        }
                    }

                    item.checked = true
                    adapter.notifyItemChanged(position)

                    // loading is true only for a correct answer when autoSkip is off.
                    viewModel.loading.postValue(correct && !setting.autoSkip)
                    // The save is launched without waiting, so it may finish after the UI updates
                    // below.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.saveAnswerRecord()
                    }

                    if (setting.retry) {
                        if (correct) {
                            it.find { entity ->
                                entity.id == viewModel.tracker.get()
                            }?.apply {
                                checked = true
                                adapter.notifyItemChanged(it.indexOf(this))
                            }
                            // showPage receives true when an earlier tap on this question was
                            // wrong.
                            showPage(!viewModel.firstRight)
                            if (viewModel.firstRight) {
                                viewModel.showDetailArrow.postValue(true)

                                viewModel.question.value?.let { question ->
                                    examVm.submitAnswer(correct, question)
                                }
                            } else {
                                viewModel.question.value?.let { question ->
                                    examVm.submitAnswer(false, question)
                                }
                            }
                        } else {
                            firstShow = false
                            // A new timer is made only when currentPlayer?.cancel() yields null,
                            // as it does when there is no timer yet, and either way the timer is
                            // then started.
                            currentPlayer?.cancel() ?: let {
                                currentPlayer = AnswerResetTimer(fragment)
                            }
                            currentPlayer?.start()
                        }
                        // In retry mode passed follows this tap, so a wrong tap keeps the question
                        // open.
                        viewModel.passed.postValue(correct)

                    } else {
                        showPage(!correct)
                        viewModel.passed.postValue(true)

                        // If the first tap is right, true is submitted. If the first tap is wrong,
                        // firstRight becomes false and false is submitted, so each case submits
                        // once.
                        if (viewModel.firstRight == correct) {
                            viewModel.question.value?.let { question ->
                                examVm.submitAnswer(correct, question)
                            }
                        }
                    }

                    // Skips only while firstRight still holds, so any wrong tap prevents the
                    // automatic advance.
                    if (viewModel.firstRight && setting.autoSkip) {
                        // go to the next question automatically
                        examVm.showNext.postValue(false)
                        examVm.loadNext()
                    }

                    // Reports 1 for a right answer and 2 for a wrong one.
                    answerCallback?.onAnswer(if (!correct) 2 else 1)
                    viewModel.showAnswer.postValue(true)

                    // play the result animation
                    databind.includeResultAnim
                        .motionResultAnim
                        .apply {
                            // Resetting progress to zero makes the motion replay from its start on
                            // every tap.
                            progress = .0f
                            transitionToEnd()
                        }
                    viewModel.viewModelScope.launch {
                        resetResultAnim()
                    }
                }
            }
        }
    }
}
