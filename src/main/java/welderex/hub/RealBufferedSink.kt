/*
 * Buffers writes in memory before passing them to an underlying ByteSink. Each write method checks
 * that the sink is open, appends to buffer, then calls emitCompleteSegments, which pushes only the
 * byte count that completeSegmentByteCount reports and leaves the rest buffered. emit and flush
 * push everything, and flush also flushes the sink. close pushes the remainder, closes the sink
 * and marks closed, after which writes, emit and flush throw IllegalStateException.
 */
package welderex.hub

import java.io.IOException
import java.nio.ByteBuffer

internal class RealBufferedSink( @JvmField val sink: ByteSink) : BufferedSink {

    /**
     * Also exposed through getBuffer; bytes written straight into it are not pushed until the next
     * write, emit or flush.
     */
    @JvmField
    val buffer: Buffer2 = Buffer2()

    /**
     * Set only by close; every method except close, timeout, toString, isOpen and getBuffer checks
     * it first.
     */
    @JvmField
    var closed: Boolean = false

    @Throws(IOException::class)
    override fun write2(source: Buffer2, byteCount: Long) {
        check(!closed) { "closed" }
        this.buffer.write2(source, byteCount)
        emitCompleteSegments()
    }

    @Throws(IOException::class)
    override fun write(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }
        this.buffer.write(byteString)
        emitCompleteSegments()
        return this
    }

    @Throws(IOException::class)
    override fun c0(j: Long): BufferedSink {
        check(!closed) { "closed" }
        this.buffer.writeLongNumber(j)
        emitCompleteSegments()
        return this
    }

    @Throws(IOException::class)
    override fun writeUtf8(i: Int, i2: Int, string: String): BufferedSink {
        check(!closed) { "closed" }
        this.buffer.writeUtf8(i, i2, string)
        emitCompleteSegments()
        return this
    }

    @Throws(IOException::class)
    override fun emit(): BufferedSink {
        check(!closed) { "closed" }
        // Unlike emitCompleteSegments, this hands over the whole buffer, partial tail included,
        // but does not flush the sink.
        val j = this.buffer.size
        if (j > 0) {
            this.sink.write2(this.buffer, j)
        }
        return this
    }

    @Throws(IOException::class)
    override fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }
        // When the count is zero nothing is written, so small writes accumulate until the count
        // grows or emit or flush is called.
        val t = this.buffer.completeSegmentByteCount()
        if (t > 0) {
            this.sink.write2(this.buffer, t)
        }
        return this
    }

    @Throws(IOException::class)
    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }
        this.buffer.writeUtf8(string)
        emitCompleteSegments()
        return this
    }

    @Throws(IOException::class)
    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        this.buffer.write(source)
        emitCompleteSegments()
        return this
    }

    @Throws(IOException::class)
    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!closed) { "closed" }
        this.buffer.write(source, offset, byteCount)
        emitCompleteSegments()
        return this
    }

    @Throws(IOException::class)
    override fun writeShort(s: Int): BufferedSink {
        check(!closed) { "closed" }
        this.buffer.writeShort(s)
        emitCompleteSegments()
        return this
    }

    @Throws(IOException::class)
    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }
        this.buffer.writeByte(b)
        emitCompleteSegments()
        return this
    }

    @Throws(IOException::class)
    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }
        this.buffer.writeInt(i)
        emitCompleteSegments()
        return this
    }

    @Throws(IOException::class)
    override fun flush() {
        check(!closed) { "closed" }
        if (this.buffer.size > 0) {
            this.sink.write2(this.buffer, this.buffer.size)
        }
        // The sink is flushed even when nothing was buffered.
        this.sink.flush()
    }

    @Throws(IOException::class)
    override fun U(j: Long): BufferedSink {
        check(!closed) { "closed" }
        this.buffer.U(j)
        emitCompleteSegments()
        return this
    }

    override fun close() {
        if (!closed) {
            // Keeps the first failure so that sink.close still runs if the final write throws; a
            // close error is dropped when a write error already occurred.
            var thrown: Throwable? = null

            try {
                if (buffer.size > 0) {
                    sink.write2(buffer, buffer.size)
                }
            } catch (th: Throwable) {
                thrown = th
            }

            try {
                sink.close()
            } catch (th2: Throwable) {
                if (thrown == null) {
                    thrown = th2
                }
            }

            // Marked closed even when about to throw, so a second close does nothing and later
            // writes fail the check.
            closed = true
            if (thrown != null) throw thrown
        }
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun toString(): String {
        return "buffer($sink)"
    }

    @Throws(IOException::class)
    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        // Returns the count that the buffer reports as taken from source, not the count pushed to
        // the sink.
        val b: Int = buffer.write(source)
        emitCompleteSegments()
        return b
    }

    override fun isOpen(): Boolean = !closed
    override fun getBuffer(): Buffer2 = buffer
}
