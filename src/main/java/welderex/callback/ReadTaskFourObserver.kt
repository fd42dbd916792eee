/*
 * Untyped LiveData observer for ReadTrainTaskFourFragment whose kind fixes how the value is cast.
 * Kind 0 takes a Pair whose second item is a Bitmap and shows it as the answer image, kind 1 takes
 * an Int and posts a right-or-wrong result text with the answer, and other kinds take a
 * ReadQuestion and load its answer list into the input adapter. A value of the wrong type throws
 * ClassCastException.
 */
package welderex.callback

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentReadTaskFourBinding
import cn.telleto.android.digitize.module.reader.adapter.ReadTaskInputAdapter
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFourFragment
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import kotlin.Pair

class ReadTaskFourObserver(
        private val fragment: ReadTrainTaskFourFragment,
        private val kind: Int
) : Observer<Any> {
    override fun onChanged(it: Any) {
        val c = fragment
        when(kind) {
            0 -> {
                it as Pair<*, *>
                with(c.dataBinding as FragmentReadTaskFourBinding) {
                    ivAnswerImage.setImageBitmap(it.second as Bitmap)
                    // The whole pair goes to ClickDispatcher3 with code 27, so the click handler
                    // sees both items.
                    ivAnswerImage.setOnClickListener(ClickDispatcher3(27, c, it))
                }
            }
            1 -> {
                // Only non-negative values produce a result text; negative ones are ignored.
                if ((it as Int) >= 0) {
                    val userSolution = (c.viewModel as ReadTaskOneViewModel).historyEntity?.result?.toIntOrNull() ?: 0>0
                    val question = (c.viewModel as ReadTaskOneViewModel).question.value
                    // Both texts use the same answer format string filled with the question's
                    // answer content and differ only in the right or wrong prefix; a null question
                    // passes null as the format argument.
                    val answer = if (userSolution) {
                        c.getString(R.string.task_result_right) + c.getString(R.string.task_showing_answer_format, question?.answerContentString)
                    } else {
                        c.getString(R.string.task_result_wrong) + c.getString(R.string.task_showing_answer_format, question?.answerContentString)
                    }
                    (c.viewModel as ReadTaskOneViewModel).resultShowingText.postValue(answer)
                }
            }
            else -> {
                // ArrayList copies the answer list, so the adapter holds its own list rather than
                // the question's.
                val question = it as ReadMaterialInfo.ReadQuestion
                (c.inputAdapter as ReadTaskInputAdapter).setItems(ArrayList(question.answerList))
            }
        }
    }
}
