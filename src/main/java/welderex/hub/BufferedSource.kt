/*
 * Declares a readable byte source that works through an okio Buffer and can also be used as a NIO
 * ReadableByteChannel. It only declares the operations: fixed-width number reads, UTF-8 and
 * charset text reads, byte-string reads, byte searches, skipping, and draining into sinks or
 * streams. No implementation appears here.
 */
package welderex.hub

import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import okio.Buffer as Buffer2
import okio.ByteString
import okio.Options as Options2

/**
 * A readable source of bytes that keeps an internal [buffer].
 */
interface BufferedSource : Source, ReadableByteChannel {

    /**
     * Exposes the okio Buffer that the declared reads work through.
     */
    val buffer: Buffer2

    fun exhausted(): Boolean

    fun require(byteCount: Long)

    fun request(byteCount: Long): Boolean

    fun readByte(): Byte

    fun readInt(): Int

    fun readIntLe(): Int

    fun readLong(): Long

    fun readShort(): Short

    fun skip(byteCount: Long)

    fun readUtf8All(): String

    fun readUtf8Line(): String?

    fun readUtf8(byteCount: Long): String

    fun indexOf(bytes: ByteString): Long

    fun indexOfElement(targetBytes: ByteString): Long

    fun inputStream(): InputStream

    fun readAll(sink: RealBufferedSink): Long

    fun readFully(sink: ByteArray)

    fun readByteArray(): ByteArray

    fun readFully(sink: Buffer2, byteCount: Long)

    fun readByteString(byteCount: Long): ByteString

    fun readDecimalLong(): Long

    fun readHexadecimalUnsignedLong(): Long

    fun readString(charset: Charset): String

    /**
     * Takes an okio Options, which is a set of byte strings to match at the current position.
     */
    fun select(options: Options2): Int
}
