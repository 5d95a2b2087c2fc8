/*
 * Stand-in for the vendor security kit's HostnameChecker: whether a certificate names the host,
 * by OkHttp's hostname rules.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;

import okhttp3.internal.tls.OkHostnameVerifier;

public class HostnameChecker {
    public static void verify(String host, X509Certificate certificate, boolean strict) throws SSLException {
        if (!OkHostnameVerifier.INSTANCE.verify(host, certificate)) {
            throw new SSLException("certificate doesn't name " + host);
        }
    }
}
