/*
 * Byte-stream helpers: readBytes drains an InputStream into memory through copyTo.
 */
package welderex.hub

import java.io.ByteArrayOutputStream
import java.io.InputStream

public fun InputStream.copyTo(out: ByteArrayOutputStream): Unit {
    val buffer: ByteArray = ByteArray(DEFAULT_BUFFER_SIZE)
    // The loop ends only when read returns a negative count, which marks the end of the stream.
    var bytesRead: Int = this.read(buffer)
    while (bytesRead >= 0) {

        out.write(buffer, 0, bytesRead)
        bytesRead = this.read(buffer)
    }
}

public fun InputStream.readBytes(): ByteArray {
    // Initial capacity is at least DEFAULT_BUFFER_SIZE, or larger when available() reports more.
    val buffer: ByteArrayOutputStream = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, this.available()))
    this.copyTo(buffer)
    return buffer.toByteArray()
}
