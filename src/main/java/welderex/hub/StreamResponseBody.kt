/*
 * Response body that opens its source from contentType for the request path on the first getSource
 * call and reuses it after that. Both close and getSource synchronize on the instance, so they
 * never run at the same time; once closed, getSource throws.
 */
package welderex.hub

import java.io.Closeable
import java.io.IOException

class StreamResponseBody(
    @JvmField val request: FileSystemPath,
    @JvmField val contentType: FileSystem,
    @JvmField val contentLength: String?,
    @JvmField val stream: Closeable?,
) : ResponseBody2() {
    @JvmField
    val listener: ResponseBody2.Snapshot? = null
    @JvmField
    var bufferedSource: BufferedSourceImpl? = null
    @JvmField
    var closed: Boolean = false

    @Synchronized
    override fun close() {
        closed = true
        // The buffered source and the stream are each closed without letting errors escape.
        bufferedSource?.let { CloseableUtils.closeQuietly(it) }
        stream?.let { CloseableUtils.closeQuietly(it) }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun getSource(): BufferedSource {
        // The exception thrown once closed is IllegalStateException, not IOException.
        if (closed) {
            throw IllegalStateException("closed")
        }
        bufferedSource?.let { return it }
        val bufferedSource = SourceBuffering.buffer(contentType.source(request))
        this.bufferedSource = bufferedSource
        return bufferedSource
    }

    override fun getSnapshot(): ResponseBody2.Snapshot? {
        return listener
    }
}
