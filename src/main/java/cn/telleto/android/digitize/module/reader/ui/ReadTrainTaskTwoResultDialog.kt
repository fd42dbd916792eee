/*
 * Shows the outcome of a commit from ReadTrainTaskTwoFragment. The right count, wrong count and
 * answer text come in through the arguments and are bound to the layout. The right count is also
 * used as the star value.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.view.ViewGroup
import cn.telleto.android.digitize.databinding.FragmentReadTaskTwoResultDialogBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import welderex.callback.MultiActionClickListener

class ReadTrainTaskTwoResultDialog : BaseVmDbDialogFragment<BaseViewModel, FragmentReadTaskTwoResultDialogBinding>() {

    override fun initData() {
        // Action code 6 is handled by MultiActionClickListener.
        dataBinding.btnResultContinue.setOnClickListener(MultiActionClickListener(this, 6))
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f)
    }

    override fun initView3() {
    }

    override fun initObserver() {
        // These are null when no arguments were set. A missing integer key yields 0 from getInt.
        val right = arguments?.getInt("extra_right")
        val wrong = arguments?.getInt("extra_wrong")
        val answer = arguments?.getString("extra_answer")

        dataBinding.right = right
        dataBinding.wrong = wrong
        dataBinding.answer = answer
        dataBinding.stars = right
    }
}
