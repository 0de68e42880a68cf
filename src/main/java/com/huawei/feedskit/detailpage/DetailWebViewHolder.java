/*
 * Owns at most one web view for the detail page: prepare creates it lazily, and recycle or destroy
 * tear it down. Until prepare runs, and again after recycle, getWebView returns null and isValid
 * is false. The pause, resume and hidden forwards and the font switch do nothing while no web view
 * exists, so callers may call them in any order. prepare also records in the UI utilities whether
 * the new view runs on the system web view.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.feedskit.FeedWebView;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hisurf.webview.HiSurfWebEngineInitializer;
import com.huawei.hisurf.webview.WebView;

/**
 * Holds the detail page's web view: made on prepare, dropped on recycle.
 */
class DetailWebViewHolder {
    private static final String TAG = "DetailWebViewHolder";

    private final Activity activity;
    private final ShareMenuController shareMenuController;
    private FeedWebView webView;
    /**
     * Stays -1 until setAdType is called, and only the media-playing log line reads it.
     */
    private int adType = -1;

    DetailWebViewHolder(Activity activity, ShareMenuController shareMenuController) {
        this.activity = activity;
        this.shareMenuController = shareMenuController;
    }

    void prepare() {
        if (webView == null) {
            // the engine must be started before a web view is made; repeated calls are ignored
            HiSurfWebEngineInitializer.getInstance().init(activity.getApplicationContext(), new Bundle(), null);
            webView = new FeedWebView(activity);
            UiUtils.setSystemWebView(webView.isSystemWebview());
        }
    }

    WebView getWebView() {
        return webView;
    }

    boolean isValid() {
        return webView != null;
    }

    void setAdType(int type) {
        adType = type;
    }

    /**
     * Turns the system font on for the page (the page's own font otherwise).
     */
    void setSystemFontEnabled(boolean enabled) {
        if (webView != null) {
            // An empty family clears the inline style, so the page's own stylesheet font applies
            // again. The document.body check keeps the script from failing when it runs before the
            // body exists.
            webView.evaluateJavascript("document.body && (document.body.style.fontFamily = '"
                + (enabled ? "sans-serif" : "") + "')", null);
        }
    }

    void onMediaPlaying(int routingId, int playerId) {
        FeedsLogger.info(TAG, "media playing " + routingId + "/" + playerId + " adType=" + adType);
    }

    void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    void onHidden() {
        if (webView != null && webView.getView() != null) {
            webView.getView().clearFocus();
        }
    }

    void recycle() {
        if (webView != null) {
            // Loading stops and the view leaves its parent before destroy. The field is then
            // nulled, so a later prepare builds a fresh view and isValid turns false.
            webView.stopLoading();
            ViewUtils.removeViewFromParent(webView);
            webView.destroy();
            webView = null;
        }
    }

    void destroy() {
        recycle();
    }
}
