/*
 * Cleans the supplied certificate chain for the URL's host with the pinner's chain cleaner, and
 * throws if the pinner has no cleaner.
 */
package welderex.hub

import java.security.cert.Certificate

class CertificateCheckAction(@JvmField val session: CertificatePinner, @JvmField val certificates: CertificateSource, @JvmField val url: UrlSource) : () -> List<Certificate>? {
    override fun invoke(): List<Certificate>? = session.getCertificateChainCleaner()!!.clean(url.getUrl().getHost(), certificates.getCertificates())

}
