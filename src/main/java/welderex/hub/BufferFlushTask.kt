/*
 * Runs one write of the range given by offset and length through the client's writer, and hands
 * any IOException to handleFailure instead of letting it escape.
 */
package welderex.hub

import java.io.IOException

internal class BufferFlushTask(name: String, private val buffer: NetworkClient, private val offset: Int, private val length: Int) : NamedTask(name, true) {
    override fun runOnce(): Long {
        val offset = offset
        val length = length
        val buffer = buffer
        try {
            buffer.writer.write(offset, length, true)
        } catch (e: IOException) {
            buffer.handleFailure(e)
        }
        // -1 is returned whether the write succeeded or failed.
        return -1
    }
}
