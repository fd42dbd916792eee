/*
 * Base class for sinks that intercept only some calls. Subclasses may override write2, flush and
 * close, while timeout and toString are final.
 */
package welderex.hub

import java.io.IOException
import okio.Buffer as Buffer2
import okio.Timeout as IoTimeout

/** A [ByteSink] that forwards every call to [delegate]. */
abstract class ForwardingSink(val delegate: ByteSink) : ByteSink {
  @Throws(IOException::class)
  override fun write2(source: Buffer2, byteCount: Long) {
    delegate.write2(source, byteCount)
  }

  @Throws(IOException::class)
  override fun flush() = delegate.flush()

  /**
   * Final, so every wrapper reports exactly the delegate's timeout.
   */
  final override fun timeout(): IoTimeout = delegate.timeout()

  @Throws(IOException::class)
  override fun close() = delegate.close()

  /**
   * Names the concrete subclass and its delegate. For example, a subclass Foo wrapping d prints as
   * Foo(d).
   */
  final override fun toString() = "${javaClass.simpleName}($delegate)"
}
