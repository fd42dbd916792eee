/*
 * A response body built from fixed values: a content-type string, a length and a ready source. The
 * source and length are returned as given.
 */
package welderex.hub

import welderex.hub.MediaType
import welderex.hub.MediaType.Companion.toMediaTypeOrNull
import welderex.hub.ResponseBody
import welderex.hub.BufferedSource

class StringResponseBody(
    private val contentTypeString: String?,
    private val length: Long,
    private val bodySource: BufferedSource,
) : ResponseBody() {
    /**
     * The type is parsed again on every call, and a null string yields null.
     */
    override fun contentType(): MediaType? = contentTypeString?.toMediaTypeOrNull()

    override fun contentLength(): Long = length

    override fun source(): BufferedSource = bodySource
}
