/*
 * Waits 100 ms without blocking, then runs the listener's runnable.
 */
package welderex.hub

import kotlinx.coroutines.delay

internal suspend fun runAfterDelay(listener: EvaluateResultListener) {
    delay(100)
    listener.runnable.run()
}
