/*
 * Response body backed by an okio Buffer, with its length and type fixed at construction.
 */
package welderex.hub

class SourceResponseBody(
    private val contentLength: Long,
    private val contentType: MediaType?,
    source: Buffer2
) : ResponseBody() {

    private val source: BufferedSource = source

    override fun contentLength() = contentLength

    override fun contentType() = contentType

    override fun source() = source
}
