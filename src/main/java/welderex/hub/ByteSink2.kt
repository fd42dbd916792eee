package welderex.hub

import java.io.IOException
import java.nio.channels.WritableByteChannel
import okio.Buffer as Buffer2
import okio.ByteString

interface ByteSink2 : ByteSink, WritableByteChannel {
    val buffer: Buffer2

    @Throws(IOException::class)
    fun write(byteString: ByteString): ByteSink2

    @Throws(IOException::class)
    fun write(source: ByteArray): ByteSink2

    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink2

    @Throws(IOException::class)
    fun emit(): ByteSink2

    @Throws(IOException::class)
    override fun flush()

    @Throws(IOException::class)
    fun emitCompleteSegments(): ByteSink2

    @Throws(IOException::class)
    fun writeUtf8(string: String): ByteSink2

    @Throws(IOException::class)
    fun writeByte(int: Int): ByteSink2

    @Throws(IOException::class)
    fun writeShort(int: Int): ByteSink2

    @Throws(IOException::class)
    fun writeInt(int: Int): ByteSink2

    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): ByteSink2

    @Throws(IOException::class)
    fun writeHexadecimalLong(v: Long): ByteSink2

    @Throws(IOException::class)
    fun writeStringRange(beginIndex: Int, endIndex: Int, str: String): ByteSink2
}
