/*
 * Contract for a closeable byte source: read up to byteCount bytes into a Buffer, report a
 * timeout, and close.
 */
package welderex.hub

import java.io.Closeable
import java.io.IOException
import okio.Buffer as Buffer2
import okio.Timeout as IoTimeout

interface Source :
        Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer2, byteCount: Long): Long

    fun timeout(): IoTimeout

    @Throws(IOException::class)
    override fun close()
}
