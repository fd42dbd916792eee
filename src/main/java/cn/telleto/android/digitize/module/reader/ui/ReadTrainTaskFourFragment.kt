/*
 * Shows one reading-training task. It loads its task from the training view model shared with the
 * activity, fills the two question image views from an image flow, and sends answer-image,
 * last-input and question changes to observers. Commit shows the joined answer list in an answer
 * dialog. That dialog's result decides whether a result dialog must be confirmed before the
 * judgement is submitted, the parent is notified and the last input is posted.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.telleto.android.digitize.databinding.FragmentReadTaskFourBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.reader.adapter.ReadTaskInputAdapter
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import welderex.callback.ReadTaskFourObserver
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch

class ReadTrainTaskFourFragment :
    BaseVmDbFragment<ReadTaskOneViewModel, FragmentReadTaskFourBinding>() {

    /**
     * Scoped to the hosting activity, so source, material info and question count are shared with
     * the activity and its other screens.
     */
    val parentViewModel by lazy {
        getActivityViewModel(ReadTrainingViewModel::class.java)
    }

    internal val inputAdapter by lazy {
        ReadTaskInputAdapter(requireContext())
    }

    override fun createObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED. The index from
            // collectIndexed counts from 0 within each collection run.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The first two emitted images go to the two question image views
                viewModel.imageFlow.collectIndexed { position, v ->
                    with(dataBinding) {
                        // Emissions after index 1 are ignored. In each pair, first is the name
                        // passed to the preview and second is the bitmap shown.
                        when (position) {
                            0 -> {
                                ivQuestionImg1.setImageBitmap(v.second)
                                ivQuestionImg1.setOnClickListener {
                                    openImagePreview(v.first)
                                }
                            }
                            1 -> {
                                ivQuestionImg2.setImageBitmap(v.second)
                                ivQuestionImg2.setOnClickListener {
                                    openImagePreview(v.first)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each LiveData gets its own ReadTaskFourObserver holding this fragment, told apart by the
        // integer 0, 1 or 2.
        viewModel.answerImage.observe(viewLifecycleOwner, ReadTaskFourObserver(this, 0))
        viewModel.lastInput.observe(viewLifecycleOwner, ReadTaskFourObserver(this, 1))
        viewModel.question.observe(viewLifecycleOwner, ReadTaskFourObserver(this, 2))
    }

    fun openImagePreview(name: String) {
        // Only the tapped image's name goes in, so the preview opens at position 0 with its
        // indicator hidden.
        val images = arrayListOf<InsideImage>()
        images.add(InsideImage().apply {
            this.name = name
        })

        val cintent = Intent(context, ImageShowActivity::class.java)
        cintent.putExtra("extra_type", 4)
        cintent.putExtra("extra_postion", 0)
        cintent.putExtra("extra_hide_indicator", true)
        cintent.putExtra("extra_images", images)
        cintent.putExtra("IMAGE_SCALETYPE", 2)
        // When the fragment is detached, context is null and no activity starts.
        context?.startActivity(cintent)
    }

    override fun initData2() {
        // Missing arguments fall back to position 0.
        val questionPosition = arguments?.getInt("extra_question_position", 0) ?: 0
        val taskPosition = arguments?.getInt("extra_task_position", 0) ?: 0
        // Nothing loads if the material info or its task list is still null.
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
        with(dataBinding) {
            vm = viewModel
            click = ClickProxy()
            adapter = inputAdapter
        }
    }

    inner class ClickProxy {
        val fragment: ReadTrainTaskFourFragment get() = this@ReadTrainTaskFourFragment

        fun onCommit() {
            // joinToString uses ", ", so ["A", "B"] becomes "A, B". A null question or answer list
            // leaves dialog null, and nothing is shown.
            val answer = viewModel.question.value?.answerList?.joinToString()
            val dialog = answer?.let {
                ReadTrainTaskFIveAnswerDialog().apply {
                    arguments = bundleOf("extra_answer" to it)
                }
            }
            // A result of "1" counts as correct.
            dialog?.continueAction = { result ->
                fun commit() {
                    viewModel.submitJudgement(result == "1")
                    parentViewModel.emitEvent("event_check_result")
                    // This is posted after the judgement and parent event. A non-numeric result
                    // posts 1, while "0" posts 0 with a false judgement.
                    viewModel.lastInput.postValue(result.toIntOrNull() ?: 1)
                }

                if (result == "1") {
                    // On a correct result, commit runs only when the result dialog's continue
                    // action fires; otherwise it runs at once.
                    ReadTrainResultDialog.newInstance(
                        true, "", viewModel.isStarred(), viewModel.getAnswerCount()
                    ).apply {
                        continueAction = {
                            commit()
                        }
                    }.show(
                        this@ReadTrainTaskFourFragment.childFragmentManager, "ReadTrainResultDialog."
                    )
                } else commit()
            }
            dialog?.show(this@ReadTrainTaskFourFragment.childFragmentManager, "ReadTrainTaskFourAnswerDialog")
        }
    }

    companion object {
    }


}
