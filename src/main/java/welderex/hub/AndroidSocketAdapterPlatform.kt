/*
 * Routes Android TLS setup through a list of socket adapters. The list is built once per instance
 * and keeps only adapters that report support. For each socket, the first adapter that accepts it
 * both configures the TLS extensions and reports the negotiated protocol. Certificate chain
 * cleaning uses the Android trust manager extensions when they can wrap the trust manager, and
 * cleartext checks go to the system network security policy.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.internal.SuppressSignatureCheck

/**
 * Platform that hands TLS configuration to the first supported socket adapter.
 */
@SuppressSignatureCheck
class AndroidSocketAdapterPlatform : Platform() {
  /**
   * Order sets priority: the API 29+ Android adapter is checked before the factory-based ones, and
   * unsupported adapters are dropped here once.
   */
  val supportedAdapters =
    listOfNotNull(
      if (Platform.isAndroid && Build.VERSION.SDK_INT >= 29) AndroidSocketAdapter() else null,
      SocketAdapterFactory(Jdk9Platform.FACTORY),
      SocketAdapterFactory(ConscryptPlatform.FACTORY),
      SocketAdapterFactory(BouncyCastlePlatform.FACTORY),
    )
      .filter { it.isSupported() }

  override fun buildCertificateCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
    // The extensions reject trust managers they cannot wrap.
    val trustManagerExt = try {
      X509TrustManagerExtensions(trustManager)
    } catch (e: IllegalArgumentException) {
      null
    }
    // A null means the extensions constructor threw IllegalArgumentException, so the basic cleaner
    // built from a trust root index is used instead.
    return when (trustManagerExt) {
      null -> BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
      else -> TrustManagerChainCleaner(trustManager, trustManagerExt)
    }
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    // If no adapter accepts the socket, nothing is configured, and getSelectedProtocol returns
    // null for the same socket.
    val socketAdapter = supportedAdapters.firstOrNull { it.isSocketSupported(sslSocket) }
    socketAdapter?.configureTlsExtensions(sslSocket, hostname, protocols)
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    val socketAdapter = supportedAdapters.firstOrNull { it.isSocketSupported(sslSocket) }
    return socketAdapter?.getSelectedProtocol(sslSocket)
  }

  @SuppressLint("NewApi")
  override fun isCleartextTrafficPermitted(hostname: String): Boolean {
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
  }

  companion object {
    @JvmField
    val isSupported = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
  }
}
