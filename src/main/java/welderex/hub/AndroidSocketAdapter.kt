/*
 * Configures TLS sockets through Android platform APIs on API level 29 and later, writing the
 * requested application protocols into a socket and reading back the negotiated one.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.internal.SuppressSignatureCheck

/**
 * An Android 10+ socket adapter using platform APIs for configuration.
 */
@SuppressLint("NewApi")
@SuppressSignatureCheck
class AndroidSocketAdapter : TlsSocketPlatform {

  override fun isSupported() = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

  override fun isSocketSupported(socket: SSLSocket) = SSLSockets.isSupportedSocket(socket)

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // Null and empty are both reported as null.
    return socket.applicationProtocol.takeUnless { it.isNullOrEmpty() }
  }

  @SuppressLint("NewApi")
  override fun configureTls(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      SslSocketCompat.prepare(socket)
      val sslParameters = socket.sslParameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      // Assigning the parameters back is what applies the new protocol list.
      socket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      // A platform IllegalArgumentException reaches callers as an IOException.
      throw IOException("Android internal error", iae)
    }
  }
}
