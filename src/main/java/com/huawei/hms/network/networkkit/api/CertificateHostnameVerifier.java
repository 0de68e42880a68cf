/*
 * Verifies a TLS peer by handing the peer's first certificate and the requested host name to a
 * hostname check, turning an SSLException thrown by that check into a false result. The
 * certificate subject is logged before the check.
 */
package com.huawei.hms.network.networkkit.api;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertificateHostnameVerifier implements HostnameVerifier {
    public final boolean verify(String hostname, SSLSession session) {
        try {
            // getPeerCertificates throws SSLPeerUnverifiedException, a subclass of SSLException,
            // for an unverified peer, so that case also ends in false.
            X509Certificate x509Certificate = (X509Certificate) session.getPeerCertificates()[0];
            SecurityLog.logInfo("", "verify: certificate is : " + x509Certificate.getSubjectDN().getName());
            com.huawei.secure.android.common.ssl.hostname.a.a(hostname, x509Certificate, true);
            return true;
        } catch (SSLException e) {
            SecurityLog.logError("", "SSLException : " + e.getMessage());
            return false;
        }
    }
}
