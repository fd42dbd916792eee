/*
 * Waits 600 ms, then has the activity's viewModel load exam data for its bookId and examPhase.
 */
package cn.telleto.android.digitize.module.lesson.ui

import kotlinx.coroutines.delay

class DelayedExamShareNewLoad(
        private val activity: ExamResultShareNewActivity
) {
    suspend fun run() {
        // run must be called from a coroutine; the delay suspends it rather than blocking the
        // thread.
        delay(600)
        activity.viewModel.loadExamData(
                activity.bookId,
                activity.examPhase,
                ExamShareNewEmptyCallback
        )
    }

    /**
     * Callback with an empty invoke, passed to loadExamData.
     */
    object ExamShareNewEmptyCallback : kotlin.Function0<kotlin.Unit> {
        override fun invoke() {}
    }
}
