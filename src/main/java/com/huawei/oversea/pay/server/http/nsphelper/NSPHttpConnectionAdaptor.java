package com.huawei.oversea.pay.server.http.nsphelper;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

/**
 * Holds only static connection state and cannot be instantiated; the fields are never assigned
 * here.
 */
public class NSPHttpConnectionAdaptor { // NOPMD

    /**
     * HTTP client instance.
     */
    private static HttpClient httpClient;

    /**
     * HTTP parameters.
     */
    private static HttpParams httpParams;

    /**
     * Scheme registry.
     */
    private static SchemeRegistry schemeRegistry;

    /**
     * Plain socket factory for http connections.
     */
    private static PlainSocketFactory plainSocketFactory;

    /**
     * SSL socket factory for https connections.
     */
    private static SSLSocketFactory sslSocketFactory;

    /**
     * NSP host and port to use.
     */
    static class URLInfo {// NOPMD
        /**
         * Whether this host information is enabled.
         */
        boolean enabled = true;

        /**
         * NSP port information.
         */
        int port = 443;// NOPMD

        /**
         * NSP host name.
         */
        String host = "api.service.example"; // NOPMD

        /**
         * Private, so URLInfo is created only from code inside the enclosing class.
         */
        private URLInfo() {
        }
    }

    /**
     * Private constructor. 防止实例化。
     */
    private NSPHttpConnectionAdaptor() {
    }
}
