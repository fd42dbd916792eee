/*
 * Recognises SSL sockets whose class name starts with the package prefix and builds a
 * ConscryptAdapter from their OpenSSLSocketImpl ancestor class.
 */
package welderex.hub

import javax.net.ssl.SSLSocket

class ConscryptSocketProvider : SocketAdapterFactory {
    private val packagePrefix = "com.google.android.gms.org.conscrypt"
    /**
     * The dot appended to the prefix stops sibling packages that merely share the prefix text from
     * matching.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean =
            socket.javaClass.name.startsWith("$packagePrefix.")

    override fun createAdapter(socket: SSLSocket): TlsSocketPlatform {
        val socketClass: Class<in SSLSocket> = socket.javaClass
        var clazz: Class<in SSLSocket> = socketClass
        // Walks up the superclasses by simple name and throws AssertionError if the chain ends
        // without a match.
        while (clazz.simpleName != "OpenSSLSocketImpl") {
            clazz = clazz.superclass ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return ConscryptAdapter(clazz)
    }
}
