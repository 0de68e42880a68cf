/*
 * Stand-in for the Huawei SecureAndroid SDK class SecureApacheSSLSocketFactory (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers. TLS with the platform's trust store (the SDK's own CA bundle is not here).
 */
package com.huawei.secure.android.common;

import android.content.Context;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/**
 * An Apache HttpClient TLS socket factory over the given trust store (null: the platform's).
 */
public class SecureApacheSSLSocketFactory extends org.apache.http.conn.ssl.SSLSocketFactory {
    private SecureApacheSSLSocketFactory(KeyStore trustStore)
        throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(trustStore);
    }

    public static SecureApacheSSLSocketFactory getInstance(KeyStore trustStore, Context context)
        throws NoSuchAlgorithmException, KeyManagementException, IllegalAccessException, KeyStoreException,
        UnrecoverableKeyException, CertificateException, IOException {
        return new SecureApacheSSLSocketFactory(trustStore);
    }
}
