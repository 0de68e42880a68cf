/*
 * Stand-in for the Huawei SecureAndroid SDK class j (its obfuscated SecureX509SingleInstance) (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers.
 */
package com.huawei.secure.android.common.ssl;

import android.content.Context;

public class j {
    public static SecureX509TrustManager a(Context context) throws java.io.IOException,
        java.security.NoSuchAlgorithmException, java.security.cert.CertificateException,
        java.security.KeyStoreException, java.security.KeyManagementException, IllegalAccessException {
        return SecureX509SingleInstance.getInstance(context);
    }
}
