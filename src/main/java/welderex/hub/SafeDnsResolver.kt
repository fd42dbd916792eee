package welderex.hub

import java.net.InetAddress
import java.net.UnknownHostException

/** Resolves host names through the system, turning a platform NPE into [UnknownHostException]. */
class SafeDnsResolver : HostResolver {
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            // The host name is passed through unchanged.
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            // Keeps the NPE as the cause, so callers only need to handle UnknownHostException.
            UnknownHostException("Broken system behaviour for dns lookup of " + hostname)
                .apply { initCause(e) }
                .let { throw it }
        }
    }
}
