/*
 * Platform variant that reads and sets the TLS ALPN protocol through the standard SSLSocket
 * application-protocol API. The companion flag alpnSupported is computed once, when the class is
 * initialized.
 */
package welderex.hub

import javax.net.ssl.SSLSocket

import okhttp3.internal.SuppressSignatureCheck

class AlpnSupportPlatform : Platform() {
  @SuppressSignatureCheck
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return try {
      val protocol = sslSocket.applicationProtocol

      // A null or empty value means no protocol was negotiated, so both cases return null.
      if (protocol.isNullOrEmpty()) {
        null
      } else {
        protocol
      }
    } catch (e: UnsupportedOperationException) {
      null // Not supported by the underlying provider.
    }
  }

  @SuppressSignatureCheck
  override fun configureTlsExtensions(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    val sslParameters = socket.sslParameters
    sslParameters.applicationProtocols =
      alpnProtocolNames(protocols).toTypedArray()
    socket.setSSLParameters(sslParameters)
  }

  companion object {
    val alpnSupported: Boolean

    init {
      val v =
        System.getProperty("java.specification.version")?.toIntOrNull()
      // A numeric spec version of 9 or more means the API exists; a value like "1.8" fails
      // toIntOrNull, so the method is probed by reflection instead.
      if (v != null) {
        alpnSupported = v >= 9
      } else {
        alpnSupported =
          try {
            SSLSocket::class.java.getMethod("getApplicationProtocol")
            true
          } catch (e: NoSuchMethodException) {
            false
          }
      }
    }
  }
}
