/*
 * Declares a byte sink that is also a WritableByteChannel and exposes its okio buffer. Every write
 * and emit method returns a BufferedSink, so calls can be chained, and every declared operation
 * may throw IOException.
 */
package welderex.hub

import java.io.IOException
import java.nio.channels.WritableByteChannel
import okio.Buffer as Buffer2
import okio.ByteString

interface BufferedSink : ByteSink, WritableByteChannel {
    val buffer: Buffer2

    @Throws(IOException::class)
    fun write(byteString: ByteString): BufferedSink

    @Throws(IOException::class)
    fun write(source: ByteArray): BufferedSink

    /**
     * Writes byteCount bytes of source, starting at offset.
     */
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink

    @Throws(IOException::class)
    fun emit(): BufferedSink

    @Throws(IOException::class)
    override fun flush()

    @Throws(IOException::class)
    fun emitCompleteSegments(): BufferedSink

    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferedSink

    @Throws(IOException::class)
    fun writeByte(int: Int): BufferedSink

    @Throws(IOException::class)
    fun writeShort(int: Int): BufferedSink

    @Throws(IOException::class)
    fun writeInt(int: Int): BufferedSink

    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): BufferedSink

    @Throws(IOException::class)
    fun writeHexadecimalLong(v: Long): BufferedSink

    /**
     * The string comes last, after the index range that selects part of it.
     */
    @Throws(IOException::class)
    fun writeStringRange(beginIndex: Int, endIndex: Int, str: String): BufferedSink
}
