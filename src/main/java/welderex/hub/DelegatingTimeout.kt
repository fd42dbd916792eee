/*
 * An okio Timeout that forwards every overridden call to a delegate, so the timeout and deadline
 * state is read from and written to delegate, not to this object's own fields.
 */
package welderex.hub

import java.io.IOException
import java.util.concurrent.TimeUnit

import org.jetbrains.annotations.NotNull
import okio.Timeout as IoTimeout

/**
 * delegate is a var, so assigning a new one redirects all later calls made through this wrapper.
 */
class DelegatingTimeout(var delegate: IoTimeout) : IoTimeout() {

    override fun clearTimeout(): IoTimeout {
        return delegate.clearTimeout()
    }

    override fun clearDeadline(): IoTimeout {
        return delegate.clearDeadline()
    }

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }

    override fun deadlineNanoTime(deadlineNanoTime: Long): IoTimeout {
        return delegate.deadlineNanoTime(deadlineNanoTime)
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }

    /**
     * Like the other setters, this returns whatever the delegate returns, so a chained call on
     * that result acts on the delegate directly and not on this wrapper.
     */
    override fun timeout(
        duration: Long,
        @NotNull unit: TimeUnit
    ): IoTimeout {
        return delegate.timeout(duration, unit)
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

}
