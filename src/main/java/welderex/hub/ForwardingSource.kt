/*
 * Base class for Source wrappers. read and close pass straight to the delegate and may be
 * overridden, while timeout and toString are final and report the delegate's timeout and a
 * ClassName(delegate) label.
 */
package welderex.hub

import java.io.IOException
import okio.Buffer as Buffer2
import okio.Timeout

abstract class ForwardingSource(
  /** [Source] to which this instance is delegating. */
  @get:JvmName("delegate") val delegate: Source
) : Source {

  @Throws(IOException::class)
  override fun read(sink: Buffer2, byteCount: Long): Long {
    return delegate.read(sink, byteCount)
  }

  final override fun timeout(): Timeout = delegate.timeout()

  @Throws(IOException::class)
  override fun close() {
    delegate.close()
  }

  final override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
