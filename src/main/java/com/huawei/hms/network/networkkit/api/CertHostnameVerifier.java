/*
 * Logs the subject of the session's first peer certificate and passes it with the hostname to a.a;
 * verify answers true when that call returns normally and false when it throws SSLException.
 */
package com.huawei.hms.network.networkkit.api;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertHostnameVerifier implements HostnameVerifier {
    private static final String TAG = "";

    @Override
    public boolean verify(String hostname, SSLSession session) {
        boolean result;
        // getPeerCertificates throws SSLPeerUnverifiedException, an SSLException, for an
        // unverified peer, so that case also yields false; any other exception leaves verify
        // uncaught.
        try {
            Certificate certificate = session.getPeerCertificates()[0];
            X509Certificate x509Certificate = (X509Certificate) certificate;
            SecurityLog.logInfo(TAG, "verify: certificate is : "
                + (x509Certificate).getSubjectDN().getName());
            com.huawei.secure.android.common.ssl.hostname.a.a(hostname, (X509Certificate) certificate, false);
            result = true;
        } catch (SSLException exception) {
            SecurityLog.logError(TAG, "SSLException : " + exception.getMessage());
            result = false;
        }
        return result;
    }
}
