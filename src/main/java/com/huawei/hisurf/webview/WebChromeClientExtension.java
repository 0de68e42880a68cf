package com.huawei.hisurf.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * a class of HiSurfWebView extension.
 */
@Api
public class WebChromeClientExtension {
    /**
     * Notify the host application that a SSL error occurred while loading a
     * resource.
     * The default behavior if this method is not implemented is
     * {@link SslErrorHandler#cancel}.
     *
     * @param webView             The WebView that is initiating the callback.
     * @param handler             An SslErrorHandler object that can be used to
     *                            allow the application to proceed despite invalid SSL
     *                            authentication status.
     * @param error               The SSL error that occurred while loading
     *                            a particular resource.
     * @param isMainFrame         The resource is mainFrame or not
     * @param currentPageUrl      The mainFrame url of error occur
     * @param errorUrl            The error url
     */
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error,
            boolean isMainFrame, boolean isResourceExtension, String currentPageUrl, String errorUrl) {
        onReceivedSslError(webView, handler, error, new SslErrorInfo(isMainFrame, isResourceExtension, currentPageUrl, errorUrl));
    }

    /**
     * Notify the host application that a SSL error occurred while loading a resource.
     * The default behavior is to cancel the load.
     *
     * @param view The WebView that is initiating the callback.
     * @param callback The handler used to proceed or cancel.
     * @param error The SSL error.
     * @param errorInfo Additional information about the error.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler callback, SslError error, SslErrorInfo errorInfo) {
        callback.cancel();
    }

    /**
     * Reserved.
     */
    public boolean onShowContextMenu(WebView view,
            ContextMenuParams menuParamsBase, Activity parent,
            View displayView, float touchedXDp) {
        return false;
    }

    /**
     * Reserved.
     */
    @ApiVersion(value = 2)
    public void onClearContextMenu(WebView view) {
      
    }

    /**
     * Reserved.
     */
    public void onDownloadStartForPost(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength, String method, String encoding, String cookie, String referrer) {
      
    }

    /**
     * Reserved.
     */
    public boolean onActionItemClickCopy(WebView webView, String data) {
        return false;
    }

    /**
     * Reserved.
     */
    public boolean onActionItemClickShare(WebView webView, String data) {
        return false;
    }

    /**
     * Reserved.
     */
    public boolean onActionItemClickSearch(WebView webView, String data) {
        return false;
    }

    /**
     * Notify the host application that the url of the WebView has been updated.
     *
     * @param view The WebView whose url was updated.
     */
    public void onUrlUpdated(WebView view) {
    }


    /**
     * Notify WebView host of the beginning of a load.
     *
     * @param webView The WebView that is initiating the callback.
     * @param isMainFrame The main frame or subframe.
     */
    public void onLoadStarted(WebView webView, boolean isMainFrame) {}

    /**
     * Reserved.
     */
    @Api
    public static interface PasswordPromptCallback {
    }

    /**
     * Reserved.
     */
    @Api
    public static class SslErrorInfo {
        private boolean recoverable;
        private boolean mainFrame;
        private final String url;
        private final String errorMessage;
        public SslErrorInfo(boolean recoverable, boolean mainFrame, String url, String errorMessage) {
            this.recoverable = recoverable;
            this.mainFrame = mainFrame;
            this.url = url;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Reserved.
     */
    @Deprecated
    public void onSaveOrUpdatePassword(boolean isUpdate, PasswordPromptCallback cb) {
      
    }

    /**
     * Reserved.
     */
    public void onSaveOrUpdatePassword(boolean isUpdate, String password, PasswordPromptCallback cb) {
      
    }

    /**
     * Reserved.
     */
    @ApiVersion(value = 2)
    public int isSavePasswordPermitted(String userName) {
        return 0;
    }

    /**
     * Notify the host application of an icon url and its bitmap.
     *
     * @param view The WebView that initiated the callback.
     * @param iconUrl The icon url.
     * @param icon The icon bitmap.
     */
    public void onReceivedIconUrl(WebView view, String iconUrl, Bitmap icon) {
    }

    /**
     * Reserved.
     */
    public void onReceivedThemeColor(WebView view, int color) {
    }

    /**
     * Report an unhandled exception of web page.
     */
    public void onPageException(WebView view, HiSurfWebPageException webPageException) {
    }

    /**
     * Reserved.
     */
    public void onNavigationEntryCommitted(WebView view) {
    }

    /**
     * Reserved.
     */
    public void onNavigationEntryCommitted(WebView view, LoadCommittedDetails details) {
    }

    /**
     * Reserved.
     */
    @Api
    public static class NetErrorInfo {
        private String url;
        private int errorCode;
        private String resolveIPList;
        private int rsrp;
        private int rsrq;
        private int blockStatus;
        private String networkReachable;

        @Override
        public String toString() {
            return "url:" + url + " errorCode:" + errorCode + " resolveIPList:" + resolveIPList
                + " rsrp:" + rsrp + " rsrq:" + rsrq + " dnsServerIP:" + rsrq + " blockStatus:" + blockStatus
                + " networkReachable:" + networkReachable;
        }
    }

    /**
     * Reserved.
     */
    public void onReportNetErrorStatus(NetErrorInfo netErrorInfo) {
    }

    /**
     * Reserved.
     */
    public void onInterstitialPageProceed(WebView view, String url) {
    }

    /**
     * Reserved.
     */
    public void onInterstitialPageDontProceed(WebView view, String url) {
    }

    /**
     * Reserved.
     */
    @ApiVersion(value = 5)
    public void onReceivedTouchIconUrlWithSizes(WebView view, String url, boolean precomposed,
        BitmapSize[] touchIconSizes){

    }
}
