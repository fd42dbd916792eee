/*
 * Sets reviewFinished on the activity's view model when invoked; any view model that is not an
 * ExamIndexViewModel makes the cast throw.
 */
package welderex.hub

import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel

class ExamFlagSetter(private val activity: ExamStartSplitActivity) : () -> Unit {
    override fun invoke() {
        (activity.viewModel as ExamIndexViewModel).reviewFinished = true
    }
}
