/*
 * Stand-in for IJsWebview of HwCloudJs (com.huawei.hwCloudJs.api), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.api;

public interface IJsWebview {
    void onReceivedError(android.webkit.WebView a0, int a1, java.lang.String a2, java.lang.String a3);
    void onReceivedHttpError(android.webkit.WebView a0, android.webkit.WebResourceRequest a1, android.webkit.WebResourceResponse a2);
    boolean overrideUrlLoading(android.webkit.WebView a0, java.lang.String a1);
}
