/*
 * Invoking it starts an IO coroutine that posts checked states built from the activity's current
 * lesson info.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LessonLaunch(private val activity: VideiMicroSearchActivity) : () -> Unit {

    override fun invoke() {
        // A null lesson info passes null for both dtype and content.
        activity.launch(Dispatchers.IO, block = {
            val viewModel = activity.getViewModel() as LessonViewModel
            viewModel.postCheckedStates(viewModel.microlessonInfo?.dtype, viewModel.microlessonInfo?.content)
        })
    }
}
