/*
 * Stand-in for WebViewClientAdapter of the HiSurf webview SDK (com.huawei.hisurf.webview.adapter), outside code
 * that no Maven registry serves: a platform WebViewClient that hands the page callbacks to the app's SDK client.
 */
package com.huawei.hisurf.webview.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;

import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

public class WebViewClientAdapter extends android.webkit.WebViewClient {
    private final WebView webView;
    private final WebViewClient client;

    public WebViewClientAdapter(WebView webView, WebViewClient client) {
        this.webView = webView;
        this.client = client;
    }

    public WebViewClient getClient() {
        return client;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return client.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        return client.shouldOverrideUrlLoading(webView, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        client.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        client.onPageFinished(webView, url);
    }

    @Override
    public void onLoadResource(android.webkit.WebView view, String url) {
        client.onLoadResource(webView, url);
    }

    @Override
    public void onPageCommitVisible(android.webkit.WebView view, String url) {
        client.onPageCommitVisible(webView, url);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        client.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(android.webkit.WebView view, final android.webkit.WebResourceRequest request,
        android.webkit.WebResourceResponse response) {
        WebResourceRequest req = new WebResourceRequest() {
            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }

            @Override
            public Uri getUrl() {
                return request.getUrl();
            }
        };
        client.onReceivedHttpError(webView, req, new WebResourceResponse(false, response.getMimeType(),
            response.getEncoding(), response.getStatusCode(), response.getReasonPhrase(),
            response.getResponseHeaders(), response.getData()));
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
        SslError error) {
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void proceed() {
                handler.proceed();
            }

            @Override
            public void cancel() {
                handler.cancel();
            }
        }, error);
    }
}
