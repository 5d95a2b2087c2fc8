/*
 * Hostname verifier that logs the subject of the first peer certificate in the TLS session and
 * accepts the session only if HostnameChecker.verify passes for that certificate and the host.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * DOES verify hostname
 *
 */

public class CertHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(final String host, final SSLSession session) {
        try {
            X509Certificate peerCer = (X509Certificate) session.getPeerCertificates()[0];
            SslLog.info("", "verify: certificate is : " + peerCer.getSubjectDN().getName());
            HostnameChecker.verify(host, peerCer, true);
            return true;
        } catch (SSLException e) {
            // getPeerCertificates throws SSLPeerUnverifiedException, a subclass of SSLException,
            // when the peer is unverified, so that case is also logged and rejected here.
            SslLog.error("", "SSLException : " + e.getMessage());
            return false;
        }
    }
}
