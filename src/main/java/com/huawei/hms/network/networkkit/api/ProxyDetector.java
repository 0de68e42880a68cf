/*
 * Reports whether an HTTP proxy appears to be configured. It requires a non-empty host and a port
 * other than -1.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

public abstract class ProxyDetector {
    private static final String TAG = "ProxyDetect";

    public static boolean isProxyEnabled(Context context) {
        // On API 14 and later, the JVM http.proxyHost and http.proxyPort properties are read.
        // Older releases use the android.net.Proxy lookup on the context.
        boolean useSystemProperties = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyHost = null;
        int i;
        try {
            if (useSystemProperties) {
                proxyHost = System.getProperty("http.proxyHost");
                String property2 = System.getProperty("http.proxyPort");
                // A missing port becomes -1, which makes the result false. A non-numeric port
                // throws NumberFormatException, which is not caught here.
                i = Integer.parseInt(property2 == null ? "-1" : property2);
            } else {
                proxyHost = Proxy.getHost(context);
                i = Proxy.getPort(context);
            }
        } catch (SecurityException e) {
            SecurityLogger2.error(TAG, "message : " + e.getMessage());
            // On SecurityException the port becomes 0, so the result depends only on whether a
            // host was read before the exception.
            i = 0;
        }
        return (TextUtils.isEmpty(proxyHost) || i == -1) ? false : true;
    }
}
