/*
 * Stand-in for the Huawei SecureAndroid SDK class SecureX509SingleInstance (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers. TLS with the platform's trust store (the SDK's own CA bundle is not here).
 */
package com.huawei.secure.android.common.ssl;

import android.content.Context;
import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * One shared {@link SecureX509TrustManager}.
 */
public class SecureX509SingleInstance {
    private static volatile SecureX509TrustManager instance;

    public static SecureX509TrustManager getInstance(Context context)
        throws IOException, java.security.NoSuchAlgorithmException, java.security.cert.CertificateException,
        java.security.KeyStoreException, IllegalAccessException {
        if (instance == null) {
            synchronized (SecureX509SingleInstance.class) {
                if (instance == null) {
                    instance = new SecureX509TrustManager(context);
                }
            }
        }
        return instance;
    }

    /** The obfuscated name of {@link #getInstance}. */
    public static SecureX509TrustManager ˎ(Context context)
        throws IOException, java.security.NoSuchAlgorithmException, java.security.cert.CertificateException,
        java.security.KeyStoreException, IllegalAccessException {
        return getInstance(context);
    }
}
