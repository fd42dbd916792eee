/*
 * Reacts to LiveData updates for a multi-blank exam question, and the constructor's mode chooses
 * which stream it handles. In mode 0 it receives the question, derives the expected answer and
 * shows the hint line. It then sets up the underline adapter and refills any restored user input.
 * In any other mode it receives a pass flag and records the current question as answered in the
 * parent view model.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentExamMultiInputBinding
import cn.telleto.android.digitize.module.exam.adapter.ExamInputUnderlineAdapter
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import kotlin.Pair

class ExamMultiInputObserver(
    val fragment: ExamTestMultiInputFragment,
    val mode: Int
) : Observer<Any?> {
    /**
     * How data is cast depends on mode, so the observer must be attached to a source whose values
     * match: a non-null ExamQuestionEntity for 0, a Boolean otherwise. A mismatch or a null
     * question makes the cast throw.
     */
    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                val question = data as ExamQuestionEntity
                val ansString = question.answer ?: question.word
                val reg = "<sup>(.+?)</sup>"
                // answer is preferred over word, and if both are null the !! throws. The
                // non-greedy pattern matches each <sup>…</sup> pair separately, and the call is
                // given an empty replacement.
                val answer: String = ComposeHelpers.regexReplace(reg, ansString!!, "")
                (fragment.dataBinding as FragmentExamMultiInputBinding).tvMultiInputAnswer.text =
                    fragment.getString(R.string.exam_answer_hint, answer)

                if (!question.phrase.isNullOrEmpty()) {
                    val answerHint = question.phraseInput ?: question.phrase
                    // The comparison ignores case, so a phrase of "Cat" against answer "cat" takes
                    // the first branch. Otherwise the hint text replaces the answer shown above.
                    // Each branch appends the trailing & to one of the strings it gives the
                    // adapter.
                    if (answerHint.equals(answer, true)) {
                        fragment.wordUnderlineAdapter.setAnswer(answer, if (answerHint.isNullOrEmpty()) null else "${answerHint}&")
                    } else {
                        (fragment.dataBinding as FragmentExamMultiInputBinding).tvMultiInputAnswer.text =
                            fragment.getString(R.string.exam_answer_hint, answerHint)
                        fragment.wordUnderlineAdapter.setAnswer("${answerHint}&", null)
                    }
                } else {
                    fragment.wordUnderlineAdapter.setAnswer("$answer&", null)
                }
                (fragment.dataBinding as FragmentExamMultiInputBinding).btnExamInputCommit.isEnabled = false
                //填充已恢复的输入内容
                val userInput = (fragment.viewModel as ExamQuestionViewModel).userInput.value
                // Restored input is reused only when its length equals the stripped answer's.
                // Characters go in order into the chips marked needLine: answer "cat" with input
                // "cab" fills them with c, a and b. inputIndex stops any extra chips from reading
                // past the input.
                if (userInput != null && userInput.length == answer.length) {
                    val adapter: ExamInputUnderlineAdapter = fragment.wordUnderlineAdapter
                    if (userInput.isNotEmpty()) {
                        var inputIndex = 0
                        adapter.items?.forEach { chip ->
                            if (chip.needLine && inputIndex < userInput.length) {
                                chip.text = userInput[inputIndex].toString()
                                inputIndex++
                            }
                        }
                        // One full refresh covers all the chip texts changed above.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val isPass: Boolean = data as Boolean

                if (isPass) {
                    // Nothing is posted or queued when the flag is false. The pending entry is
                    // skipped if the view model holds no current question.
                    fragment.parentViewModel.questionAnswered.postValue(isPass)
                    (fragment.viewModel as ExamQuestionViewModel).currentQuestion.value?.let {
                        fragment.parentViewModel.pendingQuestions.add(Pair(it.uwid.toString(), it.type))
                    }
                }
            }
        }
    }
}
