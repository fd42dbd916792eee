/*
 * Shows a bottom dialog with the outcome of a reading question: the given answer, whether it was
 * right, and a star display. newInstance packs these into arguments, and initListener reads them
 * back and binds them to the layout. The Continue button runs continueAction, which the caller
 * sets.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentReadQuestionResultDialogBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbBottomDialogFragment

class ReadTrainResultDialog constructor() : BaseVmDbBottomDialogFragment<BaseViewModel, FragmentReadQuestionResultDialogBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_read_question_result_dialog
    }

    override fun initView() {
    }

    override fun initData() {

    }

    var answer: String? = null
    var result: Boolean = false
    var continueAction: (() -> Unit)? = null

    override fun initListener() {
        answer = requireArguments().getString("extra_answer")
        result = requireArguments().getBoolean("extra_result")
        // A star or star count passed as null is read back here with the defaults, 0 stars and a
        // count of 1.
        val star = requireArguments().getInt("extra_star", 0)
        val starCount = requireArguments().getInt("extra_star_count", 1)
        dataBinding.apply {
            answer = this@ReadTrainResultDialog.answer
            stars = starCount
            // The layout gets only whether any star was earned, not the number: a star of 2 gives
            // true and 0 gives false.
            starsGet = star > 0
            result = this@ReadTrainResultDialog.result
            btnContinue.setOnClickListener {
                continueAction?.invoke()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate so the dimmed transparent style is in place before the dialog
        // is built.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.transparent_dialog_dimed
        )
    }

    companion object {

        fun newInstance(
            result: Boolean, answer: String?, star: Int?, starCount: Int?
        ): ReadTrainResultDialog {
            return ReadTrainResultDialog().apply {
                arguments = bundleOf(
                    Pair("extra_answer", answer),
                    Pair("extra_result", result),
                    Pair("extra_star", star),
                    Pair("extra_star_count", starCount)
                )
            }
        }
    }
}
