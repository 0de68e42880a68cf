/*
 * Stand-in for WebViewRenderProcessClient of the HiSurf webview SDK (outside code that no Maven registry serves):
 * told when the view's renderer stops or starts answering (on the system WebView through
 * adapter.WebViewRenderProcessClientAdapter).
 */
package com.huawei.hisurf.webview;

public abstract class WebViewRenderProcessClient {
    public abstract void onRenderProcessUnresponsive(WebView view, WebViewRenderProcess renderer);

    public abstract void onRenderProcessResponsive(WebView view, WebViewRenderProcess renderer);
}
