/*
 * Suspends the coroutine for the given delay, then runs the action.
 */
package welderex.hub

import kotlinx.coroutines.delay

/**
 * Description: 延时任务协程化
 */
internal suspend fun delayedInvoke(delayTimeMillis: Long, action: () -> Unit) {
    delay(delayTimeMillis)
    action.invoke()
}
