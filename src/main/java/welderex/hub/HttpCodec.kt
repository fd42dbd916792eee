/*
 * Declares a contract for writing an HttpRequest's headers and body through a ByteSink, reading
 * ServerResponse headers and a body Source, and exposing the Connection or cancelling. Every
 * method except getConnection and cancel declares IOException.
 */
package welderex.hub

import java.io.IOException

interface HttpCodec {
    @Throws(IOException::class)
    fun createRequestBody(request: HttpRequest, contentLength: Long): ByteSink

    @Throws(IOException::class)
    fun writeRequestHeaders(request: HttpRequest)

    @Throws(IOException::class)
    fun finishRequest()

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): ServerResponse.Builder?

    @Throws(IOException::class)
    fun openResponseBody(response: ServerResponse): Source

    fun getConnection(): Connection

    fun cancel()

    @Throws(IOException::class)
    fun reportedContentLength(response: ServerResponse): Long

    @Throws(IOException::class)
    fun connect()
}
