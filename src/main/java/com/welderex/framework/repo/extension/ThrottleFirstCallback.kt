/*
 * Wraps a callback so that it runs at most once per interval, measured from the last accepted
 * call. Because lastTime is a shared box, wrappers built on the same box throttle together, and
 * rejected calls are only logged.
 */
package com.welderex.framework.repo.extension

import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Ref

/** Runs [thisThrottleFirst] at most once per [intervalMs]; dropped calls are logged. */
class ThrottleFirstCallback(private val lastTime: Ref.LongRef, private val intervalMs: Long, private val thisThrottleFirst: () -> Unit)  :() -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime.element >= intervalMs) {
            lastTime.element = currentTime
            thisThrottleFirst()
        } else {
            WelderexLogApi.dLog("throttleFirst() too frequently")
        }
    }
}
