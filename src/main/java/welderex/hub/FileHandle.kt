/*
 * Reference-counts the sources opened on a file, so the underlying resource is released only after
 * the handle and every source opened from it are closed; subclasses supply the protected read,
 * size and close operations.
 */
package welderex.hub

import java.io.Closeable
import java.io.IOException

abstract class FileHandle : Closeable {
    var closed = false
    var openStreamCount = 0

    @Throws(IOException::class)
    abstract fun protectedRead(
        fileOffset: Long,
        array: ByteArray,
        arrayOffset: Int,
        byteCount: Int
    ): Int

    @Throws(IOException::class)
    abstract fun protectedSize(): Long

    @Throws(IOException::class)
    abstract fun protectedClose()

    @Throws(IOException::class)
    fun size(): Long {
        synchronized(this) {
            check(!closed) { "closed" }
        }

        return protectedSize()
    }

    @Throws(IOException::class)
    fun openSource(position: Long): FileHandleSource {
        synchronized(this) {
            check(!closed) { "closed" }
            openStreamCount++
        }
        return FileHandleSource(this, position)
    }

    @Throws(IOException::class)
    override fun close() {
        synchronized(this) {
            if (closed) return
            closed = true
            // While sources are still open, closing only marks the handle; the last
            // FileHandleSource.close then calls protectedClose.
            if (openStreamCount != 0) return
        }

        protectedClose()
    }
}
