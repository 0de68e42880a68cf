/*
 * A WebView whose clearSelection empties the page's text selection by script and then takes focus
 * away from the inner view.
 */
package com.huawei.feedskit;

import android.content.Context;

import com.huawei.hisurf.webview.WebView;

/**
 * The web view of the news detail page.
 */
public class FeedWebView extends WebView {
    public FeedWebView(Context context) {
        super(context);
    }

    /**
     * Drops the page's text selection.
     */
    public void clearSelection() {
        // The existence check makes the script do nothing on pages without the Selection API; the
        // null callback discards the script's result.
        evaluateJavascript("window.getSelection && window.getSelection().removeAllRanges()", null);
        if (getView() != null) {
            getView().clearFocus();
        }
    }
}
