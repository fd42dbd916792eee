package cn.telleto.android.digitize.module.lesson.ui

import kotlinx.coroutines.delay

/**
 * After 100ms, starts the postponed enter transition.
 */
class PostponedTransitionTask(
        private val fragment: FuluWriteGuidePagesActivity
) {
    suspend fun run() {
        // Waits 100 ms. If the coroutine is cancelled first, the transition is never started.
        delay(100)
        fragment.supportStartPostponedEnterTransition()
    }
}
