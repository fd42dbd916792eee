/*
 * Hosts another reading-training task type that loads the same way as ReadTrainTaskOneFragment.
 * initData2 reads the question and task indices from the arguments, each defaulting to 0. It
 * passes the selected task from ReadTrainingViewModel, with its source and question count, to
 * ReadTaskOneViewModel. It registers no observers, and its ClickProxy only exposes the fragment to
 * the layout binding.
 */
package cn.telleto.android.digitize.module.reader.ui

import cn.telleto.android.digitize.databinding.FragmentReadTaskSixBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel

class ReadTrainTaskSixFragment :
    BaseVmDbFragment<ReadTaskOneViewModel, FragmentReadTaskSixBinding>() {

    val parentViewModel: ReadTrainingViewModel by lazy {
        getActivityViewModel(ReadTrainingViewModel::class.java)
    }

    override fun createObserver() {

    }

    override fun initData2() {
        val index = arguments?.getInt("extra_question_position") ?: 0
        val index1 = arguments?.getInt("extra_task_position") ?: 0
        // Nothing loads when the parent has no material info or no tasks.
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
        val fragment: ReadTrainTaskSixFragment get() = this@ReadTrainTaskSixFragment
    }


    companion object {
    }


}
