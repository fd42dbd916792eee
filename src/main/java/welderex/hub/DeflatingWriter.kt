/*
 * Bundles an okio Buffer with a Deflater and a DeflaterSink that writes compressed bytes into that
 * buffer. Closing the writer closes the sink.
 */
package welderex.hub

import java.io.Closeable
import java.io.IOException
import java.util.zip.Deflater
import okio.Buffer as Buffer2

class DeflatingWriter(val nowrap: Boolean) : Closeable {
  val buffer = Buffer2()
  /**
   * When nowrap is true, the Deflater emits raw deflate data without the zlib header and checksum.
   */
  val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, nowrap)
  val deflaterSink = DeflaterSink(buffer, deflater)

  @Throws(IOException::class)
  override fun close() = deflaterSink.close()
}
