/*
 * Wraps another byte source so that every read and close runs between enter and exit of one
 * watchdog timeout. When exit reports that the deadline passed, an IOException from the delegate
 * is rethrown as the watchdog's timeout exception, with the original as cause. A call that
 * otherwise succeeded throws a timeout exception with no cause.
 */
package welderex.hub

import java.io.IOException

class AsyncTimeoutSource(timeout: SourceWatchdogTimeout, delegate: WrappedByteSource) : ByteSource {
    private val timeout: WatchdogTimeout = timeout
    private val delegate: ByteSource = delegate

    override fun read(sink: DataBuffer, byteCount: Long): Long {
        var result = false

        timeout.enter()
        try {
            val read = delegate.read(sink, byteCount)

            // Set only after the delegate returns, so the finally block adds its causeless timeout
            // exception only on the success path.
            result = true
            return read
        } catch (e: IOException) {
            throw if (timeout.exit())
                timeout.newTimeoutException(e)
            else
                e
        } finally {
            val timedOut = timeout.exit()
            if (result) {
                if (timedOut) {
                    throw timeout.newTimeoutException(null)
                }
            }
        }
    }

    override fun close() {
        var result = false
        val source = delegate
        val watchdog = timeout

        watchdog.enter()

        try {
            source.close()
            result = true
        } catch (e: IOException) {
            throw if (watchdog.exit())
                watchdog.newTimeoutException(e)
            else
                e
        } finally {
            val timeoutExitCheck = watchdog.exit()
            if (result) {
                if (timeoutExitCheck) {
                    throw watchdog.newTimeoutException(null)
                }
            }
        }
    }

    override fun timeout(): IoTimeout {
        return this.timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.source($delegate)"
    }
}
