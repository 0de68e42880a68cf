/*
 * WebViewClient that checks navigation against the whitelist of the SafeWebViewEx it serves and
 * cancels loads whose certificate fails. Both shouldOverrideUrlLoading overloads funnel into
 * isBlocked, and onReceivedSslError unpacks the error and passes it through onSafeReceivedSslError
 * to handleSslError, so a subclass can override either step.
 */
package com.huawei.skytone.widget.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of a {@link SafeWebViewEx}: it stops navigation to pages that are not on the view's
 * whitelist (unless the view was given the client without that check) and cancels pages whose
 * certificate fails. Subclasses hook the certificate failure in
 * {@link #onSafeReceivedSslError} or {@link #handleSslError} and call super to cancel.
 */
public class SafeWebViewClient extends WebViewClient {
    /**
     * On by default and changed through the package-private setter, which SafeWebViewEx calls
     * whenever this client is set on it.
     */
    private boolean checkWhitelist = true;

    void setCheckWhitelist(boolean checkWhitelist) {
        this.checkWhitelist = checkWhitelist;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the address itself, so a blocked page is
        // simply not opened.
        return isBlocked(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A request without an address is checked as null, which is blocked whenever a whitelist
        // is set.
        return isBlocked(view, request == null || request.getUrl() == null ? null : request.getUrl().toString());
    }

    private boolean isBlocked(WebView view, String url) {
        // Views other than SafeWebViewEx are never blocked.
        return checkWhitelist && view instanceof SafeWebViewEx && !((SafeWebViewEx) view).isWhitelistUrl(url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String url = error == null ? null : error.getUrl();
        // -1 marks a missing error object.
        int primaryError = error == null ? -1 : error.getPrimaryError();
        onSafeReceivedSslError(view, url, handler, primaryError, error);
    }

    /**
     * Called when a page's certificate fails; the default hands it to {@link #handleSslError}.
     *
     * @return true when the error was handled
     */
    protected boolean onSafeReceivedSslError(WebView view, String url, SslErrorHandler handler, int errorCode,
            SslError sslError) {
        return handleSslError(view, url, handler, errorCode, sslError);
    }

    /**
     * Handles a certificate failure; the default cancels the load.
     *
     * @return true when the error was handled
     */
    protected boolean handleSslError(WebView view, String url, SslErrorHandler handler, int errorCode,
            SslError sslError) {
        if (handler != null) {
            handler.cancel();
        }
        return true;
    }
}
