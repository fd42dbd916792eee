/*
 * Counts down three seconds. It then resets the question screen by clearing the check flag and the
 * input, and reposting the current question so observers refresh it.
 */
package welderex.hub

import android.os.CountDownTimer
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment

/**
 * 计时kit
 */
class ExamTimeoutTimer(private val fragment: ExamTestMultiInputFragment) : CountDownTimer(3000, 1000) {
    override fun onFinish() {
        // Throws unless the fragment's viewModel is an ExamQuestionViewModel.
        val viewModel = fragment.viewModel as ExamQuestionViewModel
        viewModel.checked.postValue(false)
        viewModel.userInput.postValue("")
        viewModel.question.postValue(viewModel.question.value)
    }

    override fun onTick(millisUntilFinished: Long) {

    }
}
