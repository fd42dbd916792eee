package com.welderex.framework.repo.extension

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Cancels the pending call and runs [thisDebounce] only after [waitMs] without a newer call. */
class DebounceJobLambda(private val job: Ref.ObjectRef<Job?>, private val scope: CoroutineScope, private val waitMs: Long, private val thisDebounce: (Any?) -> Unit)  :(Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Cancelling the previous job means only the last call in a burst reaches thisDebounce,
        // waitMs after it.
        job.element?.cancel()
        job.element = scope.launch {
            delay(waitMs)
            thisDebounce(value)
        }
    }
}
