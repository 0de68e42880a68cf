/*
 * Enumerates two HTTP core types: HttpClient and HttpURLConnection.
 */
package com.huawei.hiskytone.base.common.http.httpcore;

public enum EHttpCoreType {
    HTTPCLIENT, HTTPURLCONNECTION
}
