/*
 * Turns an in-memory ByteBuffer into an image source: the nested factory builds one fetcher per
 * buffer, and load copies its bytes into a DataBuffer tied to the app cache directory.
 */
package welderex.hub

import java.nio.Buffer
import java.nio.ByteBuffer

class ByteBufferFetcher(
    val buffer: ByteBuffer,
    val options: ImageLoadConfig
) : AsyncSource {

    override suspend fun load(): FetchResult? = DataBuffer().run {
        // The finally block rewinds the caller's buffer to position 0 even if copying fails, so
        // the same ByteBuffer can be read again.
        try {
            write(buffer)
        } finally {
            (buffer as Buffer).position(0)
        }
        val cacheDir = options.context.cacheDir
        cacheDir.mkdirs()
        SourceFetchResult(BufferedImageSource(this, cacheDir, null), null, 2)
    }

    class ByteBufferFactory : AsyncSource.Factory<ByteBuffer> {

        override fun create(data: ByteBuffer, options: ImageLoadConfig): AsyncSource {
            return ByteBufferFetcher(data, options)
        }
    }
}
