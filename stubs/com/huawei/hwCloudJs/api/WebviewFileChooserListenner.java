/*
 * Stand-in for WebviewFileChooserListenner of HwCloudJs (com.huawei.hwCloudJs.api), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.api;

public class WebviewFileChooserListenner {
    public void onActivityResult(int a0, int a1, android.content.Intent a2) {
    }
    /** Whether a chooser was shown; this base shows none, so the web view cancels the request. */
    public boolean onShowFileChooser(Object a0, android.webkit.WebView a1, android.webkit.ValueCallback a2, Object a3) {
        return false;
    }
    public void openFileChooser(Object a0, android.webkit.ValueCallback a1) {
    }
    public void openFileChooser(Object a0, android.webkit.ValueCallback a1, java.lang.String a2) {
    }
    public void openFileChooser(Object a0, android.webkit.ValueCallback a1, java.lang.String a2, java.lang.String a3) {
    }
}
