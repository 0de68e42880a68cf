/*
 * Stand-in for WebViewClientExtension of the HiSurf webview SDK (outside code that no Maven registry serves):
 * engine-only page callbacks; the system WebView has none, so WebView never calls them here.
 */
package com.huawei.hisurf.webview;

public abstract class WebViewClientExtension {
    public void onFirstVisuallyNonEmptyPaint(WebView webView) {
    }
}
