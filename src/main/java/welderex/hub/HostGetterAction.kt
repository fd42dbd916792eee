/*
 * Function object returning the repository's QR pay channel on each invocation.
 */
package welderex.hub

internal class HostGetterAction(
    private val host: BaseRepository
) : () -> Any? {
    override fun invoke(): Any? {
        return host.getQrPayChannel()
    }
}
