/*
 * Wraps a ResponseBody so that reading through source() reports the running byte count to the
 * listener. Content length and type are passed straight through from the delegate.
 */
package welderex.hub

import com.welderex.request.listener.WelderexRequestProgressListener
import welderex.hub.MediaType
import welderex.hub.ResponseBody
import okio.Buffer
import welderex.hub.BufferedSource
import welderex.hub.ForwardingSource
import okio.buffer

internal class ProgressRequestBody(
    private val delegate: ResponseBody,
    private val listener: WelderexRequestProgressListener?
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long = delegate.contentLength()

    override fun contentType(): MediaType? = delegate.contentType()

    override fun source(): BufferedSource {
        // The wrapped source is built once and cached, so every caller shares one stream and one
        // running total.
        if (bufferedSource == null) {
            bufferedSource = object : ForwardingSource(delegate.source()) {
                private var totalBytesRead = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    listener?.let {
                        // At end of stream read returns -1, which adds nothing but reports done as
                        // true.
                        totalBytesRead += if (bytesRead != -1L) bytesRead else 0L
                        val contentLen = delegate.contentLength()
                        // An unknown (-1) or zero length produces no callbacks. With length 100
                        // and reads of 60, 40 and then -1, the listener gets (60,100,false),
                        // (100,100,false) and (100,100,true).
                        if (contentLen > 0) {
                            it.onRequestProgress(totalBytesRead, contentLen, bytesRead == -1L)
                        }
                    }
                    return bytesRead
                }
            }.buffer()
        }
        return bufferedSource!!
    }
}
