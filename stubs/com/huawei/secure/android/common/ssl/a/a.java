/*
 * Stand-in for the Huawei SecureAndroid SDK class ssl.a.a (its obfuscated strict host-name verifier)
 * (com.huawei.secure.android.common), outside code that no Maven registry serves: the peer's certificate
 * must name the host, a wildcard standing for one label only.
 */
package com.huawei.secure.android.common.ssl.a;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class a implements HostnameVerifier {
    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] chain = session.getPeerCertificates();
            if (chain.length == 0 || !(chain[0] instanceof X509Certificate)) {
                return false;
            }
            com.huawei.secure.android.common.ssl.hostname.a.a(host, (X509Certificate) chain[0], true);
            return true;
        } catch (SSLException e) {
            return false;
        }
    }
}
