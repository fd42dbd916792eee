package com.welderex.framework.repo.extension

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [thisThrottleFirst] in [scope] at most once per [intervalMs]; calls in between are dropped. */
class ThrottleFirstLambda(private val lastTime: Ref.LongRef, private val intervalMs: Long, private val scope: CoroutineScope, private val thisThrottleFirst: (Any?) -> Unit)  :(Any?) -> Unit {
    override fun invoke(value: Any?) {
        val currentTime = System.currentTimeMillis()
        // With intervalMs 500, calls at 0, 300 and 600 ms run only at 0 and 600.
        if (currentTime - lastTime.element >= intervalMs) {
            lastTime.element = currentTime
            // The window is stamped before launching, so it counts from the call, not from when
            // the block runs.
            scope.launch {
                thisThrottleFirst(value)
            }
        }
    }
}
