package welderex.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Debounce state for AppUtils2.createDestinationFlow: the pending job, the latest value, the scope
 * the delayed call runs in, and the destination that receives the value.
 */
class DestinationFlow(
    val job: MutableHolder<Job>,
    val latest: MutableHolder<Any?>,
    val coroutineScope: CoroutineScope,
    val destinationFunction: (Any?) -> Unit
)
