/*
 * Exposes this object to page scripts as window.newsFeedJsBridge and forwards their calls to the
 * hosting page's Callback. attach must run before the page can call it; detach removes the name
 * and forgets the view. Calls that change the UI are posted to the UI thread.
 * setIsHideLoadingViewByJs and getWebViewUrl call the callback directly on whatever thread
 * delivers the script call. In the other direction, onFontSizeChanged asks the page to run its own
 * handler.
 */
package com.huawei.feedskit.jsbridge;

import android.webkit.JavascriptInterface;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.detailpage.bridge.DetailPageBridge;
import com.huawei.feedskit.jsbridge.ad.CtmInfo;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail page's script interface: a page calls window.newsFeedJsBridge to share, to hide the
 * loading view, to read the page url or to open an ad; the page hears of font size changes.
 */
public class FeedJsBridge {
    private static final String TAG = "FeedJsBridge";
    private static final String NAME = "newsFeedJsBridge";

    private final Callback callback;
    private WebView webView;

    /**
     * The page hosting the bridge.
     */
    public interface Callback extends DetailPageBridge {
        void startAdDetailView(CtmInfo ctmInfo);
    }

    public FeedJsBridge(Callback callback) {
        this.callback = callback;
    }

    public void attach(WebView view) {
        webView = view;
        view.addJavascriptInterface(this, NAME);
    }

    public void detach() {
        if (webView != null) {
            webView.removeJavascriptInterface(NAME);
            webView = null;
        }
    }

    public void onFontSizeChanged(WebView view) {
        // The guard makes the call a no-op on pages that define no onFontSizeChanged.
        view.evaluateJavascript("window.onFontSizeChanged && window.onFontSizeChanged()", null);
    }

    @JavascriptInterface
    public void showShareWindow() {
        ThreadUtils.runOnUiThread(callback::showShareWindow);
    }

    @JavascriptInterface
    public void hideLoadingView() {
        ThreadUtils.runOnUiThread(callback::hideLoadingView);
    }

    @JavascriptInterface
    public void setIsHideLoadingViewByJs(boolean value) {
        callback.setIsHideLoadingViewByJs(value);
    }

    @JavascriptInterface
    public String getWebViewUrl() {
        return callback.getWebViewUrl();
    }

    @JavascriptInterface
    public void startAdDetailView(String json) {
        try {
            // The JSON is parsed on the calling thread, so a bad string is caught here and never
            // reaches the UI thread.
            CtmInfo info = new CtmInfo(new JSONObject(json));
            ThreadUtils.runOnUiThread(() -> callback.startAdDetailView(info));
        } catch (JSONException | NullPointerException e) {
            FeedsLogger.error(TAG, "startAdDetailView: bad json");
        }
    }
}
