/*
 * Observes values for the third read-training task fragment, where the action integer decides how
 * the value is treated. For action 0 the value is a count: the choice adapter is marked passed,
 * the matching option is checked, and a result text built from the view model's history entity and
 * current question is posted. For any other action the value is a question: the adapter learns
 * which option holds the answer and is refreshed.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskThreeFragment
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.pojo.ReadMaterialInfo

class ReadTaskThreeObserver(
    val fragment: ReadTrainTaskThreeFragment,
    val action: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                val count = value as Int
                // A negative count changes nothing. The count is one-based, so a count of 3 checks
                // position 2.
                if (count >= 0) {
                    fragment.choiceAdapter.apply {
                        passed = true
                        notifyDataSetChanged()
                        checkedPosition = count - 1
                    }
                    val result =
                        (fragment.getViewModel() as ReadTaskOneViewModel).historyEntity?.result?.toIntOrNull() ?: 0
                    // A missing or non-numeric history result becomes 0, which is shown as a wrong
                    // answer.
                    val answerRight = result > 0
                    val answer =
                        (fragment.getViewModel() as ReadTaskOneViewModel).question.value?.answerContentString
                    (fragment.getViewModel() as ReadTaskOneViewModel).resultShowingText.postValue("${if (answerRight) fragment.getString(
                        R.string.task_result_right
                    ) else fragment.getString(R.string.task_result_wrong)}${
                        fragment.getString(
                            R.string.task_showing_answer_format, answer
                        )
                    }")
                }
            }
            else -> {
                val question = value as ReadMaterialInfo.ReadQuestion
                val answerStr = question.answerContentString
                // The answer position is the first option whose text starts with the answer
                // string. If no option matches, indexOfFirst gives -1; a null option list falls
                // back to 0.
                fragment.choiceAdapter.answerPosition =
                    question.option?.indexOfFirst {
                        it.startsWith(answerStr)
                    } ?: 0
                fragment.choiceAdapter.notifyDataSetChanged()
            }
        }
    }
}
