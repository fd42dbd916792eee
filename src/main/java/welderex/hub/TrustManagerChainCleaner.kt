/*
 * Checks a server certificate chain for a hostname through Android's X509TrustManagerExtensions
 * and returns the chain the platform verified. Two instances are equal when they wrap the same
 * trust manager object.
 */
package welderex.hub

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.SuppressSignatureCheck

class TrustManagerChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions
) : BaseSocketClient() {

  @SuppressSignatureCheck
  override fun clean(hostname: String, chain: List<Certificate>): List<Certificate> {
    @Suppress("UNCHECKED_CAST")
    val untrusted = (chain as List<X509Certificate>).toTypedArray()
    try {
      return extensions.checkServerTrusted(untrusted, "RSA", hostname)
    } catch (e: CertificateException) {
      // A failed check surfaces as SSLPeerUnverifiedException, with the original
      // CertificateException kept as its cause.
      val ssl = SSLPeerUnverifiedException(e.message)
      ssl.initCause(e)
      throw ssl
    }
  }

  override fun equals(other: Any?): Boolean =
      other is TrustManagerChainCleaner && other.trustManager === this.trustManager

  /**
   * The identity hash matches the identity comparison in equals.
   */
  override fun hashCode(): Int = System.identityHashCode(trustManager)

}
