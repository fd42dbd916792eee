/*
 * Waits 600 ms, then has the activity's viewModel load exam data for its bookId and 0.
 */
package cn.telleto.android.digitize.module.lesson.ui

import kotlinx.coroutines.delay

class DelayedExamShareLoad(
        private val activity: ExamResultShareActivity
) {
    suspend fun run() {
        delay(600)
        activity.viewModel.loadExamData(
                activity.bookId,
                0,
                ExamShareEmptyCallback
        )
    }

    /**
     * Callback whose invoke does nothing, passed to loadExamData.
     */
    object ExamShareEmptyCallback : kotlin.Function0<kotlin.Unit> {
        override fun invoke() {}
    }
}
