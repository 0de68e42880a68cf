/*
 * Stand-in for the Huawei SecureAndroid SDK class h (its obfuscated SecureSSLSocketFactory) (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers.
 */
package com.huawei.secure.android.common.ssl;

import android.content.Context;
import javax.net.ssl.HostnameVerifier;

public class h {
    /** Strict host name check. */
    public static final HostnameVerifier j = SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER;

    /** The TLS socket factory of {@link SecureSSLSocketFactory#getInstance}. */
    public static SecureSSLSocketFactory g(Context context) throws java.io.IOException,
        java.security.NoSuchAlgorithmException, java.security.cert.CertificateException,
        java.security.KeyStoreException, java.security.KeyManagementException, IllegalAccessException {
        return SecureSSLSocketFactory.getInstance(context);
    }
}
