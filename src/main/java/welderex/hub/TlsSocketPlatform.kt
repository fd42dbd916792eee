/*
 * Declares per-platform TLS socket support: checks for platform and socket support, configuration
 * of a socket with a hostname and protocol list, and reading back the selected protocol, which may
 * be null.
 */
package welderex.hub

import javax.net.ssl.SSLSocket

interface TlsSocketPlatform {
    fun isSupported(): Boolean

    fun isSocketSupported(socket: SSLSocket): Boolean

    fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun getSelectedProtocol(socket: SSLSocket): String?
}
