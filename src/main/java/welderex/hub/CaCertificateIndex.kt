/*
 * Groups CA certificates by subject name so findIssuer can look up a certificate's issuer name and
 * return the first candidate whose public key verifies the certificate's signature. Certificates
 * sharing a subject keep their insertion order, and equal certificates are stored once. Equality
 * and hashing depend only on this map.
 */
package welderex.hub

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

internal class CaCertificateIndex(vararg caCerts: X509Certificate) : IssuerLookup {

    internal val issuerMap: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> = run {
        val map = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()
        for (caCert in caCerts) {
            val subject = caCert.subjectX500Principal
            // Several CAs with the same subject share one set, so the signature check below must
            // choose among them.
            val set = map.getOrPut(subject) { LinkedHashSet() }
            set.add(caCert)
        }
        map
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuerPrincipal = cert.issuerX500Principal
        // With no CA whose subject matches the issuer name, the result is null and no signature
        // check runs.
        val candidates = issuerMap[issuerPrincipal] ?: return null

        // A matching name is not enough: verify throws unless this CA's key signed the
        // certificate, and any exception rejects that candidate. If no candidate verifies, the
        // result is null.
        return candidates.firstOrNull { caCert ->
            try {
                cert.verify(caCert.publicKey)
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CaCertificateIndex) return false
        return other.issuerMap == issuerMap
    }

    override fun hashCode(): Int {
        return issuerMap.hashCode()
    }
}
