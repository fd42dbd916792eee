/*
 * Debounces a three-argument callback by keeping the latest job in a shared holder, so only the
 * last call in a burst reaches the action.
 */
package welderex.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Cancels any pending run and starts [action] again after a fixed delay. */
class DebouncedLauncher(
    @JvmField val jobHolder: MutableHolder<Job>,
    @JvmField val scope: CoroutineScope,
    @JvmField val action: (Any?, Any?, Any?) -> Unit
) : Function3<Any?, Any?, Any?, Unit> {

    @JvmField
    val delayMillis = 300L

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        jobHolder.value?.cancel()
        // The stored job is what the next call cancels, and a job cancelled during delay never
        // runs the action.
        jobHolder.value = scope.launch {
            delay(delayMillis)
            action(p1, p2, p3)
        }
    }
}
