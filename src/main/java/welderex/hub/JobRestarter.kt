/*
 * Debounces action: each call cancels the job stored in jobRef and launches a new one that runs
 * action after 100 ms, so a burst of calls runs it once.
 */
package welderex.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class JobRestarter(
    val jobRef: MutableHolder<Job?>,
    val scope: CoroutineScope,
    val action: () -> Unit
) : () -> Unit {
    private val delayMillis = 100L
    
    override operator fun invoke() {
        jobRef.value?.cancel()
        jobRef.value = scope.launch {
            delay(delayMillis)
            action()
        }
    }
}
