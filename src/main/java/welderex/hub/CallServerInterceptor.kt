package welderex.hub

import java.io.IOException
import java.net.ProtocolException

/** This is the last interceptor in the chain. It makes a network call to the server.  */
class CallServerInterceptor(private val forWebSocket: Boolean) : RequestInterceptor {
    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain): ServerResponse {
        val exchange = chain.exchange!!

        val codec = exchange.codec
        val connection = exchange.connection
        val listener = exchange.listener
        val call = exchange.call
        val request = chain.request
        val requestBody = request.body
        // Taken before the headers are written, and reported as the response's request-sent time.
        val sentRequestMillis = System.currentTimeMillis()

        // Makes sure responseHeadersStart is reported at most once per response.
        var invokeStartEvent = true
        var responseBuilder: ServerResponse.Builder? = null
        var sendRequestException: IOException? = null
        try {
            try {
                listener.requestHeadersStart(call)
                codec.writeRequestHeaders(request)
            } catch (e: IOException) {
                listener.requestFailed(call, e)
                // The failure is tracked before rethrowing, so the outer catch can tell a send
                // failure from other errors.
                exchange.trackFailure(e)
                throw e
            }

            if (CoroutineUtils.requiresRequestBody(request.method) && requestBody != null) {
                // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
                // Continue" response before transmitting the request body. If we don't get that, return
                // the response to the caller.
                if ("100-continue".equals(request.headers["Expect"], ignoreCase = true)) {
                    try {
                        codec.flushRequest()
                    } catch (e: IOException) {
                        listener.requestFailed(call, e)
                        exchange.trackFailure(e)
                        throw e
                    }
                    // A non-null builder means the server answered with a final response instead
                    // of 100 Continue, so the body is not sent.
                    responseBuilder = exchange.readResponseHeaders(true)
                    listener.responseHeadersStart(call)
                    invokeStartEvent = false
                }
                if (responseBuilder == null) {
                    // Write the request body if the "Expect: 100-continue" expectation was met.
                    exchange.isDuplex = false
                    val contentLength = request.body!!.contentLength()
                    listener.requestBodyStart(call)
                    val rawRequestBody = codec.createRequestBody(request, contentLength)
                    val bufferedRequestBody = exchange.RequestBodySink(rawRequestBody, contentLength).buffer()
                    requestBody.writeTo(bufferedRequestBody)
                    bufferedRequestBody.close()
                } else {
                    call.messageDone(exchange, true, false, null)
                    if (connection.http2Connection == null) {
                        // If the "Expect: 100-continue" expectation wasn't met, prevent the HTTP/1 connection
                        // from being reused. Otherwise, we're still obligated to transmit the request body to
                        // leave the connection in a consistent state.
                        codec.connection.noNewExchanges()
                    }
                }
            } else {
                call.messageDone(exchange, true, false, null)
            }

            try {
                codec.finishRequest()
            } catch (e: IOException) {
                exchange.trackFailure(e)
                throw e
            }
        } catch (e: IOException) {
            if (e is HubIoException) {
                throw e
            }
            // A tracked send failure is held back while the response is still read, because the
            // server may have answered before the write failed.
            if (!exchange.hasFailure) {
                throw e
            }
            sendRequestException = e
        }

        try {
            if (responseBuilder == null) {
                responseBuilder = exchange.readResponseHeaders(false)!!
                if (invokeStartEvent) {
                    listener.responseHeadersStart(call)
                    invokeStartEvent = false
                }
            }
            responseBuilder.request = request
            responseBuilder.handshake = connection.handshake
            responseBuilder.sentRequestAtMillis = sentRequestMillis
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
            var response = responseBuilder.build()
            var code = response.code

            // 100 and 102–199 are interim responses, so one more header block is read. 101 is left
            // to the upgrade check below.
            if (code == 100 || code in 102..199) {
                // Server sent a 100-continue we did not request, a 102 processing or a 103 early hints.
                // Read again.
                val nextBuilder = exchange.readResponseHeaders(false)!!
                if (invokeStartEvent) {
                    listener.responseHeadersStart(call)
                }
                nextBuilder.request = request
                nextBuilder.handshake = connection.handshake
                nextBuilder.sentRequestAtMillis = sentRequestMillis
                nextBuilder.receivedResponseAtMillis = System.currentTimeMillis()
                response = nextBuilder.build()
                code = response.code
            }

            listener.responseHeadersEnd(call, response)

            response = if (forWebSocket && code == 101) {
                // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
                val builder = ServerResponse.Builder(response)
                builder.body = Entity.EMPTY_RESPONSE
                builder.build()
            } else {
                val builder = ServerResponse.Builder(response)
                builder.body = exchange.openResponseBody(response)
                builder.build()
            }
            // "Connection: close" on either the request or the response stops this connection from
            // taking new exchanges.
            if ("close".equals(response.request.headers["Connection"], ignoreCase = true) ||
                "close".equals(response.header("Connection"), ignoreCase = true)
            ) {
                codec.connection.noNewExchanges()
            }
            if (code == 204 || code == 205) {
                val body = response.body
                // 204 and 205 must carry no body. A null body or an unknown length (-1) passes,
                // but any positive length is rejected.
                if ((if (body == null) -1L else body.contentLength()) > 0L) {
                    throw ProtocolException(
                        "HTTP $code had non-zero Content-Length: ${body?.contentLength()}"
                    )
                }
            }
            return response
        } catch (e: IOException) {
            // When sending had already failed, the read error is attached as suppressed and the
            // send error is thrown instead.
            if (sendRequestException != null) {
                sendRequestException.addSuppressed(e)
                throw sendRequestException
            }
            throw e
        }
    }
}
