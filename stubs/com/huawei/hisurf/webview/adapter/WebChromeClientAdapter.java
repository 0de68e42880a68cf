/*
 * Stand-in for WebChromeClientAdapter of the HiSurf webview SDK (com.huawei.hisurf.webview.adapter), outside code
 * that no Maven registry serves: a platform WebChromeClient that hands progress, title, icon, full-screen views,
 * new windows, JavaScript alerts/confirms and console messages to the app's SDK client.
 */
package com.huawei.hisurf.webview.adapter;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.huawei.hisurf.webview.ConsoleMessage;
import com.huawei.hisurf.webview.JsResult;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

public class WebChromeClientAdapter extends android.webkit.WebChromeClient {
    private final WebView webView;
    private final WebChromeClient client;

    public WebChromeClientAdapter(WebView webView, WebChromeClient client) {
        this.webView = webView;
        this.client = client;
    }

    public WebChromeClient getClient() {
        return client;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        client.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        client.onReceivedTitle(webView, title);
    }

    @Override
    public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
        client.onReceivedIcon(webView, icon);
    }

    @Override
    public void onShowCustomView(View view, final CustomViewCallback callback) {
        client.onShowCustomView(view, callback::onCustomViewHidden);
    }

    @Override
    public void onHideCustomView() {
        client.onHideCustomView();
    }

    /** The app's client gets the platform transport inside the SDK's one, to hand its new WebView to. */
    @Override
    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture,
        Message resultMsg) {
        resultMsg.obj = webView.new WebViewTransport(resultMsg.obj);
        return client.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onCloseWindow(android.webkit.WebView window) {
        client.onCloseWindow(webView);
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        return client.onJsAlert(webView, url, message, toHiSurf(result));
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView view, String url, String message,
        android.webkit.JsResult result) {
        return client.onJsConfirm(webView, url, message, toHiSurf(result));
    }

    @Override
    public boolean onConsoleMessage(android.webkit.ConsoleMessage message) {
        return client.onConsoleMessage(new ConsoleMessage(message.message(), message.sourceId(),
            message.lineNumber(), ConsoleMessage.MessageLevel.valueOf(message.messageLevel().name())));
    }

    private static JsResult toHiSurf(final android.webkit.JsResult result) {
        return new JsResult(r -> {
            if (r.isConfirmed()) {
                result.confirm();
            } else {
                result.cancel();
            }
        });
    }
}
