/*
 * Shows one reading-training question with a list of choices and an optional image, and reports
 * the learner's answer. initData2 loads the task from the activity-level training view model,
 * using positions passed in the fragment arguments. Tapping a choice records a 1-based progress
 * value. onCommit checks that value, shows a result dialog and submits the result. The dialog's
 * continue action reloads the task and notifies the parent view model.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.telleto.android.digitize.databinding.FragmentReadTaskThreeBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.reader.adapter.ReadTaskChoiceAdapter
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import welderex.callback.EditTextDismissListener
import welderex.callback.ReadTaskThreeObserver
import kotlinx.coroutines.flow.collectIndexed
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter

class ReadTrainTaskThreeFragment :
    BaseVmDbFragment<ReadTaskOneViewModel, FragmentReadTaskThreeBinding>() {

    val parentViewModel by lazy { getActivityViewModel(ReadTrainingViewModel::class.java) }
    internal val choiceAdapter by lazy {
        ReadTaskChoiceAdapter(requireContext()).apply {
            // Choices respond only while the adapter's passed flag is false. Progress is 1-based,
            // so tapping the third row (position 2) posts 3.
            onItemClickListener = DoubleSimpleBindingAdapter.OnItemClickListener { position, view ->
                if (!passed) {
                    getViewModel().progress.postValue(position + 1)
                    checkedPosition = position
                    // Refreshes every row after checkedPosition changes.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun createObserver() {
        // Both LiveData use the same observer class, told apart by the second argument: 0 for
        // lastInput, 1 for question.
        getViewModel().lastInput.observe(viewLifecycleOwner, ReadTaskThreeObserver(this, 0))
        getViewModel().question.observe(viewLifecycleOwner, ReadTaskThreeObserver(this, 1))
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The index counts emissions from the start of this collection, and each restart
                // of repeatOnLifecycle starts again at 0. Each emission is destructured into an
                // image path and a bitmap.
                getViewModel().imageFlow.collectIndexed { index, (imagePath, imageBitmap) ->
                    // Only the first image of the question is shown
                    if (index == 0) {
                        getDataBinding().ivQuestionImg1.apply {
                            setImageBitmap(imageBitmap)

                            setOnClickListener {
                                val list = arrayListOf(InsideImage().apply {
                                    name = imagePath
                                })

                                // The context is null once the fragment is detached, and then the
                                // click launches nothing.
                                val fragmentContext = this@ReadTrainTaskThreeFragment.context
                                fragmentContext?.startActivity(
                                    Intent(fragmentContext, ImageShowActivity::class.java).apply {
                                        putExtra("extra_type", 4)
                                        putExtra("extra_postion", 0)
                                        // The list holds only this image, so position 0 selects
                                        // it.
                                        putExtra("extra_images", list)
                                        putExtra("IMAGE_SCALETYPE", 2)
                                        putExtra("extra_hide_indicator", true)
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initData2() {
        // A missing key or a null arguments bundle both give 0.
        val questionPosition = arguments?.getInt("extra_question_position", 0) ?: 0
        val taskPosition = arguments?.getInt("extra_task_position", 0) ?: 0
        // Nothing loads while materialInfo has no value or no tasks; taskPosition must be a valid
        // index into tasks.
        parentViewModel.materialInfo.value?.tasks?.let {
            getViewModel().loadTask(
                parentViewModel.source,
                it[taskPosition], questionPosition, parentViewModel.questions.size
            )
        }
    }

    override fun initView() {
        getDataBinding().vm = getViewModel()
        getDataBinding().adapter = choiceAdapter
        getDataBinding().click = ClickProxy()
    }


    inner class ClickProxy {
        val fragment: ReadTrainTaskThreeFragment get() = this@ReadTrainTaskThreeFragment

        fun onCommit() {
            val result = getViewModel().isAnswerCorrect()
            // The continue action runs initData2 again for the same positions, then emits the
            // check-result event to the parent view model.
            val dialog = ReadTrainResultDialog.newInstance(
                result,
                getViewModel().question.value?.answerContentString.toString(),
                getViewModel().isStarred(),
                getViewModel().getAnswerCount()
            ).apply { continueAction = {
                initData2()
                parentViewModel.emitEvent("event_check_result")
            } }

            dialog.show(childFragmentManager, "")
            dialog.dialog?.setOnDismissListener(EditTextDismissListener(this@ReadTrainTaskThreeFragment, 2))

            // The result is sent as "1" or "0", and the progress as text, which is "null" when no
            // choice was made.
            getViewModel().submitResult(if (result) "1" else "0", getViewModel().progress.value.toString())
            // Copying progress into lastInput sends it to the observer registered with argument 0.
            getViewModel().lastInput.postValue(getViewModel().progress.value)
        }
    }

    companion object {

    }
}
