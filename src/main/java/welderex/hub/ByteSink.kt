/*
 * Declares a closeable, flushable byte sink that takes byteCount bytes from an okio Buffer through
 * write2 and exposes a timeout.
 */
package welderex.hub

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import okio.Buffer as Buffer2
import okio.Timeout as IoTimeout

interface ByteSink : Closeable, Flushable {

    @Throws(IOException::class)
    fun write2(source: Buffer2, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()

    fun timeout(): IoTimeout

    @Throws(IOException::class)
    override fun close()

}
