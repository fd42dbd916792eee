/*
 * Connects Conscrypt-backed TLS sockets to the platform abstraction. The factory accepts a socket
 * only when ConscryptSupport's check passes and the socket is a Conscrypt one, and then creates a
 * fresh platform. Each per-socket call checks the socket type again. For other sockets,
 * getSelectedProtocol returns null and configureTls does nothing. configureTls turns on session
 * tickets and advertises the names of the given protocols for negotiation.
 */
package welderex.hub

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptPlatform : TlsSocketPlatform {
    override fun isSocketSupported(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (isSocketSupported(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSocketSupported(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, PlatformHelper.protocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        val FACTORY: DeferredSocketPlatform.Factory =
            object : DeferredSocketPlatform.Factory {
                override fun matchesSocket(socket: SSLSocket): Boolean =
                    ConscryptSupport.checkSupported() && Conscrypt.isConscrypt(socket)

                override fun create(socket: SSLSocket): TlsSocketPlatform = ConscryptPlatform()
            }
    }

    /**
     * Reports the shared ConscryptSupport flag and does not look at any socket.
     */
    override fun isSupported(): Boolean = ConscryptSupport.supported
}
