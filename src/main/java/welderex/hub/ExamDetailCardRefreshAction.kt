/*
 * A no-argument action that asks the exam detail card fragment's view model to refresh the collect
 * status.
 */
package welderex.hub

import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment

internal class ExamDetailCardRefreshAction(
    private val fragment: ExamTestDetailCardFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshCollectStatus()
    }
}
