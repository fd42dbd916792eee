/*
 * Fills a reading task's answer inputs from the view model. Kind 0 receives a count; when it is
 * positive, the observer shows the saved answers in a disabled adapter and posts a right/wrong
 * summary with the full answer text. Any other kind receives a question and loads its answer list
 * into the same input adapter.
 */
package welderex.callback

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskTwoFragment
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.pojo.ReadMaterialInfo

class ReadTaskResultObserver(
    val fragment: ReadTrainTaskTwoFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        fragment.apply {
            when (kind) {
                0 -> {
                    // t must be a non-null Int here, or the cast throws. A count of zero or less
                    // leaves the screen unchanged.
                    if (t as Int > 0) {
                        // Saved input holds one answer per blank joined by '#', so "a#b#c" gives
                        // three items. A missing history or input skips everything below.
                        val userInput =
                            (viewModel as ReadTaskOneViewModel).historyEntity?.userInput
                                ?.split("#")
                        userInput?.run {
                            val rightList =
                                (viewModel as ReadTaskOneViewModel).buildAnswerDisplay(this).first
                            // buildAnswerDisplay's first list holds one Boolean per blank. For
                            // [true, false, true], right is 2 and the wrong count passed below is
                            // 3 - 2 = 1.
                            val blank = rightList.size
                            val right = rightList.count { it }
                            val totalAnswerStr =
                                (viewModel as ReadTaskOneViewModel).question.value?.answerContentString

                            // A copy of the saved answers replaces the items, and enabled is
                            // cleared before the full refresh so every row redraws with it.
                            inputAdapter.run {
                                setItems(ArrayList(userInput))
                                enabled = false
                                notifyDataSetChanged()
                            }

                            val resultRight = getString(
                                R.string.task_result_right_multi,
                                right,
                                blank - right
                            )
                            // Both strings are joined and sent with postValue, so the text reaches
                            // observers on the main thread even if this runs elsewhere.
                            val showAnswer =
                                getString(R.string.task_showing_answer_format, totalAnswerStr)
                            (viewModel as ReadTaskOneViewModel).resultShowingText.postValue(
                                resultRight + showAnswer
                            )
                        }
                    }
                }

                else -> {
                    val q = t as ReadMaterialInfo.ReadQuestion
                    inputAdapter.setItems(ArrayList(q.answerList))
                }
            }
        }
    }
}
