/*
 * After one second, runs the result animation back to its start, then 0.8 s later clears
 * showAnswer. postValue lets this run off the main thread.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
import kotlinx.coroutines.delay

suspend fun playResultAnimation(fragment: ExamTestSelectionFragment) {
    delay(1000L)
    (fragment.dataBinding as FragmentExamSelectionsBinding).includeResultAnim.motionResultAnim.transitionToStart()
    delay(800L)
    fragment.examQuestionViewModel.showAnswer.postValue(false)
}
