/*
 * Subclasses SSLSocketFactory, but every override throws NullPointerException rather than creating
 * a socket or listing cipher suites. A connection handed this factory therefore gets an exception
 * on its first call into it.
 */
package com.welderex.request.repo

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocketFactory

class AppTls12SocketFactory : SSLSocketFactory() {
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket? {
        throw NullPointerException()
    }

    override fun getDefaultCipherSuites(): Array<String> {
        throw NullPointerException()
    }

    override fun getSupportedCipherSuites(): Array<String> {
        throw NullPointerException()
    }

    override fun createSocket(host: String?, port: Int): Socket? {
        throw NullPointerException()
    }

    override fun createSocket(
        host: String?,
        port: Int,
        localHost: InetAddress?,
        localPort: Int
    ): Socket? {
        throw NullPointerException()
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket? {
        throw NullPointerException()
    }

    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ): Socket? {
        throw NullPointerException()
    }

    companion object {
        /**
         * Built on first access; holds the two protocol names "TLSv1.1" and "TLSv1.2".
         */
        private val tlsSupportVersions: Array<String> by lazy {
            arrayOf<String>("TLSv1.1", "TLSv1.2")
        }
    }
}
