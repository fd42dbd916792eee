/*
 * Handles an answer: item "1" shows a result dialog with star data and runs the check from its
 * continue action, while any other item runs the check at once.
 */
package cn.telleto.android.digitize.module.reader.ui

import androidx.core.os.bundleOf
import welderex.hub.ReaderActionAdapter

class ReadTrainTaskFiveResultLambda(private val fragment: ReadTrainTaskFiveFragment): (String) -> Unit {

    override fun invoke(item: String) {
        // Built up front so both branches run the same submit-and-signal steps.
        val action = ReadTrainTaskFiveCheckLambda(fragment, item)
        val result = item == "1"
        if (result == true) {
            // Star state and answer count are read before the check submits this judgement, so
            // they reflect the view model's earlier state.
            val star = fragment.getViewModel().isStarred()
            val starCount = fragment.getViewModel().getAnswerCount()
            val bundle = bundleOf(
                "extra_answer" to "",
                "extra_result" to result,
                "extra_star" to star,
                "extra_star_count" to starCount
            )
            ReadTrainResultDialog().apply {
                arguments = bundle
            }.also { dialog ->
                dialog.continueAction = ReaderActionAdapter(action)
                dialog.show(
                    fragment.childFragmentManager, "ReadTrainResultDialog."
                )
            }
        } else {
            action()
        }
    }
}
