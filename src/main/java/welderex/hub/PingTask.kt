/*
 * WebSocket keepalive: each run either sends a ping control frame or fails the connection if the
 * previous ping is still unanswered, and every path returns pingIntervalNanos.
 */
package welderex.hub

import java.io.IOException
import java.net.SocketTimeoutException

internal class PingTask(name: String, private val connection: SocketConnection, private val pingIntervalNanos: Long) : NamedTask(name, true) {
    override fun runPing(): Long {
        val writer: FrameWriter?
        var failedPing = -1
        synchronized(connection) {
            if (connection.failed) {
                return pingIntervalNanos
            }
            writer = connection.writer
            if (writer != null) {
                // awaitingPong still being set means the last ping got no pong; failedPing keeps
                // its count for the error text.
                failedPing = if (connection.awaitingPong) connection.sentPingCount else -1
                connection.sentPingCount++
                connection.awaitingPong = true
            }
        }
        if (writer != null) {
            if (failedPing != -1) {
                // For example, a sentPingCount of 3 with no pong reports 2 successful ping/pongs.
                connection.failWebSocket(SocketTimeoutException("sent ping but didn't receive pong within ${connection.pingIntervalMillis}ms (after ${failedPing - 1} successful ping/pongs)"), null)
            } else {
                try {
                    // Opcode 9 is a ping frame in RFC 6455, sent with an empty payload.
                    writer.writeControlFrame(9, ByteString.EMPTY)
                } catch (e: IOException) {
                    connection.failWebSocket(e, null)
                }
            }
        }
        return pingIntervalNanos
    }
}
