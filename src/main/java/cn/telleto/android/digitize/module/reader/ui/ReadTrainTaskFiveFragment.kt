/*
 * Runs one reading-training task step. It reads the task and question positions from its arguments
 * and asks its own view model to load that task from the activity-level training view model's
 * material. A click proxy bound into the layout opens an answer dialog. The user's choice is
 * submitted as a judgement, announced to the parent as a check-result event, and stored as the
 * last input. When the answer is marked right, a result dialog is shown first.
 */
package cn.telleto.android.digitize.module.reader.ui

import androidx.core.os.bundleOf

import cn.telleto.android.digitize.databinding.FragmentReadTaskFiveBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel
import cn.telleto.android.digitize.pojo.ReadMaterialInfo

class ReadTrainTaskFiveFragment : BaseVmDbFragment<ReadTaskOneViewModel, FragmentReadTaskFiveBinding>() {

    val parentViewModel by lazy { getActivityViewModel(ReadTrainingViewModel::class.java) }

    override fun initView2() {
    }

    override fun initData2() {
        // Missing arguments fall back to position 0.
        val questionPos = arguments?.getInt("extra_question_position", 0) ?: 0
        val taskPos = arguments?.getInt("extra_task_position", 0) ?: 0
        // Nothing loads when the material or its tasks are null, and taskPos must lie within the
        // tasks list or indexing throws.
        parentViewModel.materialInfo.value?.tasks?.let {
            viewModel.loadTask(parentViewModel.source, it[taskPos], questionPos, parentViewModel.questions.size)
        }
    }

    override fun initView() {
        dataBinding.vm = viewModel
        dataBinding.click = ClickProxy()
    }

    inner class ClickProxy {
        val fragment: ReadTrainTaskFiveFragment get() = this@ReadTrainTaskFiveFragment

        fun showAnswerDialog() {
            val question = viewModel.question.value
            val answer = question?.answerList?.joinToString()
            // The dialog is built only when a question with an answer list exists; otherwise both
            // dialog calls below do nothing.
            val dialog = if (question != null && answer != null) {
                ReadTrainTaskFIveAnswerDialog().apply {
                    arguments = bundleOf(
                        "extra_answer" to answer,
                    )
                }
            } else null
            dialog?.continueAction = {
                fun doContinue() {
                    viewModel.submitJudgement(it == "1")
                    parentViewModel.emitEvent("event_check_result")
                    // Input that is not a number is recorded as 1.
                    viewModel.lastInput.postValue(it.toIntOrNull() ?: 1)
                }

                // "1" means the answer was marked as right
                if ("1" == it)
                    ReadTrainResultDialog.newInstance(true, "",
                        viewModel.isStarred(), viewModel.getAnswerCount())
                        .apply{continueAction = { doContinue() }}
                        .show(childFragmentManager, "ReadTrainResultDialog.")
                else
                    doContinue()
            }
            dialog?.show(childFragmentManager, "ReadTrainTaskFIveAnswerDialog")
        }
    }
}
