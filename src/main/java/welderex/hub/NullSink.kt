/*
 * Discards all data: write2 skips byteCount bytes from the source buffer, flush and close do
 * nothing, and timeout is Timeout.NONE.
 */
package welderex.hub

internal class NullSink : ByteSink {
    override fun write2(source: Buffer2, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {
    }

    override fun timeout() = Timeout.NONE

    override fun close() {
    }
}
