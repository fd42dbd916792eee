/*
 * Shows one reading-training task and reports the learner's answer back to a parent view model.
 * initData2 reads the question and task indices from the fragment arguments, takes the matching
 * task from the parent's material info and hands it, with the source and question count, to
 * ReadTaskOneViewModel. createObserver collects the view model's image flow, binds the first image
 * and makes it open ImageShowActivity when tapped. The layout calls ClickProxy.onCommit, which
 * shows ReadTrainResultDialog; its continue action reloads the task, submits the result and
 * elapsed progress, and emits "event_check_result" to the parent.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.telleto.android.digitize.databinding.FragmentReadTaskOneBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import kotlinx.coroutines.flow.collectIndexed

class ReadTrainTaskOneFragment :
    BaseVmDbFragment<ReadTaskOneViewModel, FragmentReadTaskOneBinding>() {

    /**
     * Created on first access. It supplies source, materialInfo and questions, and it receives the
     * check-result event.
     */
    val parentViewModel: ReadTrainingViewModel by lazy {
        getActivityViewModel(ReadTrainingViewModel::class.java)
    }

    override fun createObserver() {
        viewModel.lastInput.observe(viewLifecycleOwner) { }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The block runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectIndexed numbers emissions from 0 for each collection, so later emissions
                // of the flow are not bound.
                viewModel.imageFlow.collectIndexed { index, pair ->
                    // Only the first image is shown; tapping it opens the full-screen viewer
                    if (index == 0) {
                        dataBinding.ivQuestionImg1.setImageBitmap(pair.second)
                        dataBinding.ivQuestionImg1.setOnClickListener {
                            val pair = pair
                            // The viewer gets a one-item list named by pair.first, and the !!
                            // throws if that name is null.
                            val images = arrayListOf<InsideImage>().apply {
                                this.add(InsideImage().apply { name = pair.first!! })
                            }
                            val intent =
                                Intent(context, ImageShowActivity::class.java).apply {
                                    putExtra("extra_type", 4)
                                    // Position 0 points at the only entry in the one-item list.
                                    putExtra("extra_postion", 0)
                                    putExtra("extra_hide_indicator", true)
                                    putExtra("extra_images", images)
                                    putExtra("IMAGE_SCALETYPE", 2)
                                }
                            context?.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun initData2() {
        // Both indices fall back to 0 when the arguments or keys are missing.
        val index = arguments?.getInt("extra_question_position") ?: 0
        val index1 = arguments?.getInt("extra_task_position") ?: 0
        // Nothing loads when the parent has no material info or no tasks. An index1 past the end
        // of tasks throws IndexOutOfBoundsException.
        parentViewModel.materialInfo.value?.tasks?.let { tasks ->
            viewModel.loadTask(
                parentViewModel.source,
                tasks[index1],
                index,
                parentViewModel.questions.size
            )
        }
    }

    override fun initView() {
        dataBinding.vm = viewModel
        dataBinding.click = ClickProxy()
    }

    inner class ClickProxy {
        val fragment: ReadTrainTaskOneFragment get() = this@ReadTrainTaskOneFragment

        fun onCommit() {
            // Correctness is read before the dialog opens, so the dialog and the later submission
            // report the same value.
            val isAnswerCorrect = viewModel.isAnswerCorrect()
            val question = viewModel.question.value
            ReadTrainResultDialog.newInstance(
                isAnswerCorrect,
                question?.answerContentString.toString(),
                viewModel.isStarred(),
                viewModel.getAnswerCount()
            ).also {
                // Runs only when the dialog's continue action fires. The result is sent as "1" or
                // "0", with the progress value turned into a string.
                it.continueAction = {
                    initData2()
                    val sec = viewModel.progress.value
                    viewModel.submitResult((if (isAnswerCorrect) "1" else "0"), sec.toString())
                    viewModel.lastInput.postValue(sec)
                    parentViewModel.emitEvent("event_check_result")
                }
            }.show(childFragmentManager, "")
        }
    }


    companion object {
        /**
         * Stores the indices under the same keys that initData2 reads back.
         */
        fun newInstance(questionIndex: Int, taskIndex: Int) = ReadTrainTaskOneFragment().apply {
            arguments = bundleOf(
                "extra_question_position" to questionIndex,
                "extra_task_position" to taskIndex
            )
        }
    }


}
