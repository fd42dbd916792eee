package welderex.hub

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * A source that uses [Inflater] to decompress data read from another source.
 */
class InflaterSource(
  source: RealBufferedSource,
  val inflater: Inflater,
) : Source {
  val source: BufferedSource = source
  
  var closed: Boolean = false
  
  /** When we call Inflater.setInput(), the inflater keeps our byte array until it needs input again.  */
  var remaining = 0
  
  /**
   * @param source upstream source to decompress bytes from; it is wrapped in a buffered source.
   * @param inflater decompressor.
   */
  constructor(source: Source, inflater: Inflater) : this(
    source.buffer(), inflater
  )
  
  @Throws(IOException::class)
  fun readOrInflate(sink: Buffer, byteCount: Long): Long {
    val inflater = this.inflater
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (byteCount == 0L) return 0
    
    try {
      // Prepare the destination writable segment. We may not have a segment yet if the inflater has
      // just been constructed!
      val tail = sink.writableSegment(1)
      // Inflates only into the free space of the tail segment. For example, with tail.limit 8000
      // and byteCount 1000, toRead is 192.
      val toRead = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
      
      // If there are compressed bytes, hand them to the inflater.
      if (inflater.needsInput() && !source.exhausted()) {
        val head = source.buffer.head!!
        remaining = head.limit - head.pos
        inflater.setInput(head.data, head.pos, remaining)
      }
      
      val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)
      
      // Skip the input bytes the inflater has consumed.
      if (remaining != 0) {
        // For example, with remaining 100 and inflater.remaining 30, 70 bytes were consumed and
        // skipped, and remaining becomes 30.
        val bytesRemaining = remaining - inflater.remaining
        remaining -= bytesRemaining
        source.skip(bytesRemaining.toLong())
      }
      
      if (bytesInflated > 0) {
        tail.limit += bytesInflated
        sink.size += bytesInflated.toLong()
        return bytesInflated.toLong()
      }
      
      if (tail.pos == tail.limit) {
        // We allocated a tail segment, but didn't end up needing it. Recycle!
        sink.head = tail.pop()
        SegmentPool.recycle(tail)
      }
      
      return 0
    } catch (e: DataFormatException) {
      throw IOException(e)
    }
    
  }
  
  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long): Long {
    do {
      val bytesRead = readOrInflate(sink, byteCount)
      if (bytesRead > 0) return bytesRead
      
      // A stream that needs a preset dictionary is treated as ended, since none is ever supplied.
      if (inflater.finished() || inflater.needsDictionary()) return -1 // We've exhausted the inflater.
    } while (!source.exhausted())
    // The source ended before the inflater reported the end of the stream.
    throw EOFException("source exhausted prematurely")
  }
  
  override fun timeout(): Timeout {
    return source.timeout()
  }
  
  @Throws(IOException::class)
  override fun close() {
    // Safe to call twice. end() releases the inflater before the upstream source is closed.
    if (closed) return
    inflater.end()
    closed = true
    source.close()
  }
}
