/*
 * Applies TLS settings to an HTTPS connection before it is used: SecureSSLSocketFactory supplies
 * the socket factory and the host name verifier. With a null context the connection is left as it
 * is.
 */
package com.huawei.dnsbackup.utils.http;

import android.content.Context;

import com.huawei.dnsbackup.utils.LogUtil;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import javax.net.ssl.HttpsURLConnection;

public class DNSSSLSettings {
    public static void applySslSettings(HttpsURLConnection httpsConnection, Context context) {
        if (context != null) {
            try {
                // The application context goes to the factory call, not the caller's context. If
                // this call throws, the next line is skipped and the connection keeps its default
                // verifier.
                httpsConnection.setSSLSocketFactory(SecureSSLSocketFactory.ˋ(context.getApplicationContext()));
                httpsConnection.setHostnameVerifier(SecureSSLSocketFactory.ˏ);
            } catch (Exception e) {
                // Failures are only logged, so callers go on with whatever TLS settings the
                // connection already had.
                LogUtil.logError("FastSDKSSLSettings", "init https ssl socket failed.");
            }
        }
    }
}
