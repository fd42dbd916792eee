/*
 * Wraps a response body so that each read through its source reports cumulative progress to a
 * listener. Content type and length are taken from the wrapped body.
 */
package com.welderex.request.okhttp

import com.welderex.request.listener.WelderexRequestProgressListener
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

class WelderexFileResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: WelderexRequestProgressListener
) : ResponseBody() {

    /**
     * Built on the first source() call and reused after that, so the byte count carries across
     * calls.
     */
    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            val sourceSource = responseBody.source()
            bufferedSource = object : ForwardingSource(sourceSource) {
                var totalBytesRead: Long = 0
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)

                    // End of stream returns -1 and adds nothing. For example, reads of 4096 and
                    // then -1 leave the total at 4096 and report done as true.
                    totalBytesRead += bytesRead.takeIf { it != -1L } ?: 0
                    // Progress is reported only when the length is positive. An unknown length of
                    // -1 produces no callbacks.
                    contentLength().takeIf { it > 0 }?.let { totalBytes ->
                        progressListener.onRequestProgress(
                            totalBytesRead,
                            totalBytes,
                            bytesRead == -1L
                        )
                    }

                    return bytesRead
                }
            }.buffer()
        }
        return bufferedSource!!
    }
}
