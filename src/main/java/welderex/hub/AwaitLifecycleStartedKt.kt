/*
 * Suspends the caller until this Lifecycle reaches STARTED, and returns at once if it already has.
 * Otherwise a one-shot observer resumes the coroutine from onStart, and the finally block removes
 * it whether the wait ends by resume or by cancellation.
 */
package welderex.hub

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

@MainThread
suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }
    // The holder lets the finally block reach the observer created inside the suspend lambda; it
    // stays empty if suspension never began.
    val observerHolder = MutableHolder<LifecycleObserver>()
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val observer = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    continuation.resume(Unit)
                }
            }
            observerHolder.value = observer
            addObserver(observer)
        }
    } finally {
        observerHolder.value?.let { removeObserver(it) }
    }
}
