/*
 * Stand-in for the quick-app engine SDK's TLS setup (com.huawei.fastengine.fastview), outside code that no
 * Maven registry serves: connections check the server against the platform trust store (SecureAndroid's
 * socket factory over SecureX509TrustManager) and the strict host-name verifier.
 */
package com.huawei.fastengine.fastview;

import android.content.Context;
import android.util.Log;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.f;
import java.io.IOException;
import java.security.GeneralSecurityException;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.OkHttpClient;

public final class HttpsSetting {
    private static final String TAG = "HttpsSetting";

    private HttpsSetting() {
    }

    public static void initHttpsURLConnection(HttpsURLConnection connection, Context context) {
        try {
            connection.setSSLSocketFactory(f.a(context));
            connection.setHostnameVerifier(new com.huawei.secure.android.common.ssl.a.a());
        } catch (IOException | GeneralSecurityException | IllegalAccessException e) {
            Log.e(TAG, "initHttpsURLConnection: " + e.getClass().getSimpleName());
        }
    }

    public static void initSSLSocket(OkHttpClient.Builder builder, Context context) {
        try {
            SecureX509TrustManager trustManager = new SecureX509TrustManager(context);
            builder.sslSocketFactory(new f(trustManager), trustManager);
            builder.hostnameVerifier(new com.huawei.secure.android.common.ssl.a.a());
        } catch (IOException | GeneralSecurityException | IllegalAccessException e) {
            Log.e(TAG, "initSSLSocket: " + e.getClass().getSimpleName());
        }
    }
}
