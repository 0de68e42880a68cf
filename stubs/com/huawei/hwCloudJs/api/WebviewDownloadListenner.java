/*
 * Stand-in for WebviewDownloadListenner of HwCloudJs (com.huawei.hwCloudJs.api), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.api;

public class WebviewDownloadListenner implements android.webkit.DownloadListener {
    public void onDownloadStart(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, long a4) {
    }
    public void setContext(android.content.Context a0) {
    }
}
