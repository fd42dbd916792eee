/*
 * Compresses bytes written into it with a java.util.zip.Deflater and stores the output in a
 * buffered sink wrapped around the given Buffer2. write2 hands each head segment of the source to
 * the deflater as input, and deflate then drains compressed bytes into writable segments of the
 * sink's buffer until the deflater needs more input. flush forces a sync flush before flushing the
 * sink. close finishes the stream, ends the deflater and closes the sink, in that order. Emptied
 * segments go back to SegmentPool.
 */
package welderex.hub

import java.io.IOException
import java.util.zip.Deflater

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

class DeflaterSink(
    sink: Buffer2,
    /**
     * 这个Deflater也被喂了一段字节数组
     */
    val deflater: Deflater
) : ByteSink {

    val sink: BufferedSink = toBufferedSink(sink)
    /**
     * Set once close has run, so a second close returns at once without touching the ended
     * deflater.
     */
    var closed = false

    /**
     * 让Deflater输入一段字节数组
     */
    @IgnoreJRERequirement
    @Throws(IOException::class)
    fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer

        while (true) {
            // The deflater writes straight into this segment's array, from limit up to the 8192
            // capacity.
            val s = buffer.writableSegment(1)

            // 8192为单个片段的容量
            var deflated: Int = if (syncFlush) {
                deflater.deflate(
                    s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH
                )
            } else {
                deflater.deflate(s.data, s.limit, 8192 - s.limit)
            }

            // A zero result with needsInput means all input has been consumed, which ends the
            // loop.
            if (deflated > 0) {
                s.limit += deflated
                buffer.size += deflated.toLong()
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                // A segment taken only for this call that received no bytes is unlinked and
                // recycled, so the buffer keeps no empty tail.
                if (s.pos == s.limit) {
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return

        // Emit deflated data to the underlying sink. If this fails, we still need
        // to close the deflater and the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null
        try {
            deflater.finish()
            deflate(false)
        } catch (e: Throwable) {
            thrown = e
        }
        try
        { deflater.end() }
        catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        try
        { sink.close() }
        catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        // Set even when a step threw, so calling close again cannot end the deflater twice.
        closed = true
        if (thrown != null) throw thrown
    }

    @Throws(IOException::class)
    override fun write2(source: Buffer2, byteCount: Long) {
        source.size.checkOffsetAndCount(0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            val head = source.head!!
            // Each pass takes at most one segment's readable bytes. For example, byteCount 10000
            // with a head holding 8192 deflates 8192 bytes, then 1808 from the next segment.
            val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)

            deflate(false)

            // deflate only returns once the deflater needs input, so these bytes have been
            // consumed before the segment is advanced or recycled.
            source.size -= toDeflate
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }

            remaining -= toDeflate
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        // SYNC_FLUSH makes the deflater emit all pending output before the sink is flushed.
        deflate(true)
        sink.flush()
    }

    override fun timeout(): IoTimeout = sink.timeout()

    override fun toString() = "DeflaterSink($sink)"
}
