/*
 * Stand-in for the Huawei SecureAndroid SDK class SecureSSLSocketFactory (older package) (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers. TLS with the platform's trust store (the SDK's own CA bundle is not here).
 */
package com.huawei.secure.android.common;

/**
 * The SDK's older place of {@link com.huawei.secure.android.common.ssl.SecureSSLSocketFactory}.
 */
public class SecureSSLSocketFactory {
    public static final javax.net.ssl.HostnameVerifier STRICT_HOSTNAME_VERIFIER =
        com.huawei.secure.android.common.ssl.SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
}
