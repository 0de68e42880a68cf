/*
 * Stand-in for WebviewObject of HwCloudJs (com.huawei.hwCloudJs.api), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.api;

public class WebviewObject {
    public static Object setWebView(android.webkit.WebView a0) {
        return null;
    }
}
