/*
 * Waits 100 ms, then resumes the activity's postponed enter transition.
 */
package cn.telleto.android.digitize.module.lesson.ui

import kotlinx.coroutines.delay

internal suspend fun FuluWriteGuidePagesActivity.startPostponedEnterTransitionDelayed() {
    delay(100)
    supportStartPostponedEnterTransition()
}
