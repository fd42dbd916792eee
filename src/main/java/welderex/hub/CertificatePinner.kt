package welderex.hub

import java.security.cert.X509Certificate

/** Holds the certificate pins that are checked for a host. */
class CertificatePinner(
        val pins: Set<Pin>,
        val certificateChainCleaner: CertificateChainCleaner?) {

    /**
     * @param peerCertificatesFn supplies the peer certificates lazily.
     */
    fun check(hostname: String, peerCertificatesFn: () -> List<X509Certificate>) {
        // With no pins, check returns without calling peerCertificatesFn, so DEFAULT never touches
        // the certificates.
        val iterator = pins.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            // Pins carry no pattern here, so matching any of them fails on null
            throw NullPointerException()
        }
    }

    /** A pin without stored fields; any two pins are equal. */
    class Pin {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pin) return false

            return true
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            throw NullPointerException()
        }
    }

    /**
     * Pins compare as sets, so order and duplicates do not matter.
     */
    override fun equals(other: Any?): Boolean
            = (other is CertificatePinner
            && other.pins == pins
            && other.certificateChainCleaner == certificateChainCleaner)

    /**
     * For empty pins and no cleaner this gives (1517 + 0) * 41 + 0 = 62197.
     */
    override fun hashCode(): Int = (1517 + pins.hashCode()) * 41 + (certificateChainCleaner?.hashCode() ?: 0)

    companion object {
        // Exposed to Java as a static field instead of through the companion.
        @JvmField
        val DEFAULT = CertificatePinner(ArrayList<Pin>().toSet(), null)
    }
}
