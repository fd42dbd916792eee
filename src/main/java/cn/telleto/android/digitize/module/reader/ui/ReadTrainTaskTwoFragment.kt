/*
 * Shows one reading-training task with up to two question images and a list of text inputs, then
 * grades what was typed. initData2 reads the task and question positions from the arguments and
 * asks the fragment's ViewModel to load that task from the parent ViewModel's material.
 * createObserver binds the ViewModel's imageFlow to the two image views and registers the
 * lastInput and question observers. On commit, ClickProxy gathers one answer per input, has the
 * ViewModel grade them, shows ReadTrainTaskTwoResultDialog with the counts, submits the result and
 * posts the right count to lastInput. The dialog's onDismissCallback then emits event_check_result
 * on the parent ViewModel.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.telleto.android.digitize.databinding.FragmentReadTaskTwoBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.reader.adapter.ReadTaskInputAdapter
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import welderex.callback.ReadTaskResultObserver
import kotlinx.coroutines.flow.collectIndexed

class ReadTrainTaskTwoFragment : BaseVmDbFragment<ReadTaskOneViewModel, FragmentReadTaskTwoBinding>() {

    /**
     * Obtained through getActivityViewModel; supplies source, materialInfo and questions for
     * loading and receives the check-result event.
     */
    val parentViewModel: ReadTrainingViewModel by lazy { getActivityViewModel(ReadTrainingViewModel::class.java) }

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    internal val inputAdapter by lazy { ReadTaskInputAdapter(requireContext()) }

    override fun createObserver() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Each restart of collection starts collectIndexed's index again at 0, so the first
            // image emitted after a restart goes to the first image view again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Emission order picks the view: the first pair fills ivQuestionImg1, the second
                // fills ivQuestionImg2, and any later pair is ignored. first is the image name
                // passed to showImage, and second is the bitmap shown.
                viewModel.imageFlow.collectIndexed { index, pair ->
                    when (index) {
                        0 -> {
                            dataBinding.ivQuestionImg1.setImageBitmap(pair.second)
                            dataBinding.ivQuestionImg1.setOnClickListener {
                                showImage(pair.first)
                            }
                        }
                        1 -> {
                            dataBinding.ivQuestionImg2.setImageBitmap(pair.second)
                            dataBinding.ivQuestionImg2.setOnClickListener {
                                showImage(pair.first)
                            }
                        }
                    }
                }
            }
        }

        viewModel.lastInput.observe(viewLifecycleOwner, ReadTaskResultObserver(this, 0))
        viewModel.question.observe(viewLifecycleOwner, ReadTaskResultObserver(this, 1))
    }

    fun showImage(name: String) {
        // Opens the viewer on a one-item list at position 0, holding only the image name.
        val list = ArrayList<InsideImage>()
        val img: InsideImage = InsideImage()
        img.name = name
        list.add(img)
        val intent = Intent(context, ImageShowActivity::class.java)
        intent.putExtra("extra_type", 4)
        intent.putExtra("extra_postion", 0)
        intent.putExtra("extra_hide_indicator", true)
        intent.putExtra("extra_images", list)
        intent.putExtra("IMAGE_SCALETYPE", 2)
        context?.startActivity(intent)
    }

    override fun initData2() {
        // Missing arguments fall back to position 0.
        val questionPosition = arguments?.getInt("extra_question_position", 0) ?: 0
        val taskPosition = arguments?.getInt("extra_task_position", 0) ?: 0
        // If materialInfo or its tasks is null, nothing is loaded; a taskPosition past the end of
        // tasks throws.
        parentViewModel.materialInfo.value?.tasks?.let {
            viewModel.loadTask(
                parentViewModel.source,
                it[taskPosition],
                questionPosition,
                parentViewModel.questions.size
            )
        }
    }

    override fun initView() {

        dataBinding.vm = (viewModel)
        dataBinding.adapter = (inputAdapter)
        dataBinding.click = ClickProxy()
    }

    inner class ClickProxy {
        val fragment: ReadTrainTaskTwoFragment get() = this@ReadTrainTaskTwoFragment

        fun onCommit() {
            // Keeps one entry per input field so each answer stays at its field's position.
            val answer = ArrayList<String>()
            for (text in inputAdapter.editTexts) {
                var input = text.text.toString()
                // Empty inputs are submitted as a single space
                if (input.isEmpty()) {
                    input = " "
                }
                answer.add(input)
            }
            // right holds one Boolean per graded answer; wrong goes to the dialog as its answer
            // text.
            val (right, wrong) = viewModel.buildAnswerDisplay(answer)
            val rightCount = right.count { it }
            // Example: five flags with three true give rightCount 3 and wrongCount 2.
            val wrongCount = right.size - rightCount

            val dialog = ReadTrainTaskTwoResultDialog()
            dialog.arguments = bundleOf(
                "extra_right" to rightCount,
                "extra_wrong" to wrongCount,
                "extra_answer" to wrong
            )
            dialog.show(childFragmentManager, "ReadTrainTaskTwoResultDialog")

            // Example: inputs "a", empty and "c" are submitted as "a# #c".
            viewModel.submitResult(rightCount.toString(), answer.joinToString("#"))
            viewModel.lastInput.postValue(rightCount)

            dialog.onDismissCallback = {
                parentViewModel.emitEvent("event_check_result")
            }

        }
    }

}
