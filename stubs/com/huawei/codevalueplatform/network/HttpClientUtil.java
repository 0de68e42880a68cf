/*
 * Stand-in for HttpClientUtil of the code value platform SDK (com.huawei.codevalueplatform), outside code that no
 * Maven registry serves: the HTTPS client of the SDK's REST APIs, on the secure-SSL socket factory and trust
 * manager with the strict host name check.
 */
package com.huawei.codevalueplatform.network;

import com.huawei.codevalueplatform.CodeValuePlatform;
import com.huawei.codevalueplatform.util.Log;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509SingleInstance;

public final class HttpClientUtil {
    private HttpClientUtil() {
    }

    public static HttpClient getHttpsClientWithHmsSecureSsl() {
        HttpClient.Builder builder = new HttpClient.Builder();
        try {
            builder.sslSocketFactory(SecureSSLSocketFactory.getInstance(CodeValuePlatform.getContext()),
                    SecureX509SingleInstance.getInstance(CodeValuePlatform.getContext()))
                    .hostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (Exception e) {
            Log.error("HttpClientUtil", "secure ssl init fail: " + e.getClass().getSimpleName());
        }
        return builder.build();
    }
}
