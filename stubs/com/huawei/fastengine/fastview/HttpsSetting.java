/*
 * Stand-in for HttpsSetting of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no Maven
 * registry serves: puts the secure-SSL socket factory, its trust manager and the strict host name check on the
 * SDK's HTTPS connections (OkHttp and HttpsURLConnection).
 */
package com.huawei.fastengine.fastview;

import android.content.Context;

import com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509SingleInstance;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

public final class HttpsSetting {
    private HttpsSetting() {
    }

    public static void initSSLSocket(OkHttpClient.Builder builder, Context context) {
        try {
            builder.sslSocketFactory(SecureSSLSocketFactory.getInstance(context),
                    SecureX509SingleInstance.getInstance(context));
            builder.hostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (Exception e) {
            FastViewLogUtils.e("HttpsSetting", "initSSLSocket failed: " + e.getClass().getSimpleName());
        }
    }

    public static void initHttpsURLConnection(HttpsURLConnection connection, Context context) {
        try {
            connection.setSSLSocketFactory(SecureSSLSocketFactory.getInstance(context));
            connection.setHostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (Exception e) {
            FastViewLogUtils.e("HttpsSetting", "initHttpsURLConnection failed: " + e.getClass().getSimpleName());
        }
    }
}
