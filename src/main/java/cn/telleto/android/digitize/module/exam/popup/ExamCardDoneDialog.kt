/*
 * Dialog shown when an exam card set is done, with a next button and a dismiss button. Both clicks
 * go to ExamCardDoneButtonListener, which receives this dialog and a value that tells the two
 * buttons apart.
 */
package cn.telleto.android.digitize.module.exam.popup

import cn.telleto.android.digitize.databinding.LayoutExamCardDoneDialogBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.lesson.vm.ExamResultShareViewModel
import welderex.callback.ExamCardDoneButtonListener

class ExamCardDoneDialog : BaseVmDbDialogFragment<ExamResultShareViewModel, LayoutExamCardDoneDialogBinding>() {
    var doneCallback: (() -> Unit)? = null

    override fun initData() {
        dataBinding.apply {
            btnResultNext.setOnClickListener(ExamCardDoneButtonListener(this@ExamCardDoneDialog, 0))
            btnResultDismiss.setOnClickListener(ExamCardDoneButtonListener(this@ExamCardDoneDialog, 1))
        }
    }

    override fun getDialogSize() = Triple(-1, -1, 0.7f)

    override fun initView3() {
    }

    override fun initObserver() {
    }

    companion object
}
