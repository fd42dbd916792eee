/*
 * Extension property that gives the MonotonicFrameClock coroutine-context key, whatever the
 * receiver instance.
 */
package welderex.hub

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.CoroutineContext

val MonotonicFrameClock.getFrameClockKeyOf: CoroutineContext.Key<*>
    inline get() = MonotonicFrameClock.Key
