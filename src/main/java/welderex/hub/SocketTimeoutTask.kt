/*
 * A watchdog timeout that closes its socket when the timeout expires. It builds a
 * SocketTimeoutException and attaches the cause when one is given.
 */
package welderex.hub

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeoutTask(val socket: Socket) : WatchdogTimeout() {

    override fun newTimeoutException(cause: IOException?): IOException {
        return SocketTimeoutException("timeout").apply {
            if (cause != null) {
                initCause(cause)
            }
        }
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only the Android getsockname assertion is logged and swallowed. Any other
            // AssertionError is rethrown.
            if (!e.isAndroidGetsocknameError) throw e
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
