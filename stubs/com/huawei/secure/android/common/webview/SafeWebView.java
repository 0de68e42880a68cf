/*
 * Stand-in for SafeWebView of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.webview), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.webview;

public class SafeWebView extends android.webkit.WebView {
    public SafeWebView(android.content.Context a0) {
        super(a0);
    }
    public SafeWebView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public SafeWebView(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    public boolean c(java.lang.String a0) {
        return false;
    }
    /**
     * Ignored here; the SDK keeps this list to decide which urls load.
     */
    public void setWhitelistNotMathcSubDomain(java.lang.String[] a0) {
    }
}
