/*
 * Checks during a TLS handshake that the server certificate matches the requested host name. Only
 * the first peer certificate is checked. An SSLException from the check is logged and returns
 * false, while other exceptions propagate.
 */
package welderex.hub;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * 主机名校验
 */
public final class CertHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
            cert.getSubjectDN().getName();
            CertificateChecker.verifyHostname(hostname, cert);
            return true;
        } catch (SSLException ex) {
            DailyStudyKt.logError("", "SSLException : " + ex.getMessage());
            return false;
        }
    }
}
