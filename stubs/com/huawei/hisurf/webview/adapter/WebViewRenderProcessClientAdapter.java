/*
 * Stand-in for WebViewRenderProcessClientAdapter of the HiSurf webview SDK (com.huawei.hisurf.webview.adapter),
 * outside code that no Maven registry serves: a platform render process client that tells the app's client.
 */
package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewRenderProcess;
import com.huawei.hisurf.webview.WebViewRenderProcessClient;

public class WebViewRenderProcessClientAdapter extends android.webkit.WebViewRenderProcessClient {
    private final WebView webView;
    private final WebViewRenderProcessClient client;

    public WebViewRenderProcessClientAdapter(WebView webView, WebViewRenderProcessClient client) {
        this.webView = webView;
        this.client = client;
    }

    public WebViewRenderProcessClient getClient() {
        return client;
    }

    @Override
    public void onRenderProcessUnresponsive(android.webkit.WebView view, android.webkit.WebViewRenderProcess renderer) {
        client.onRenderProcessUnresponsive(webView, new WebViewRenderProcess(renderer));
    }

    @Override
    public void onRenderProcessResponsive(android.webkit.WebView view, android.webkit.WebViewRenderProcess renderer) {
        client.onRenderProcessResponsive(webView, new WebViewRenderProcess(renderer));
    }
}
