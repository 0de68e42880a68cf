package com.huawei.hisurf.webview;

import android.os.Handler;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A handler passed to
 * {@link WebChromeClientExtension#onReceivedSslError(WebView, SslErrorHandler,
 * android.net.http.SslError, WebChromeClientExtension.SslErrorInfo)}. The object enables the
 * client to respond indicating whether to proceed or cancel the connection.
 */
@Api
public class SslErrorHandler extends Handler {

    public void proceed() {}

    public void cancel() {}
}
