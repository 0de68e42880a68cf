/*
 * Adds a page's full-screen view to the activity's decor view at full size and hides the web view,
 * and undoes both on exit. On exit it also tells the engine through the stored callback. Each
 * controller holds at most one full-screen view. A static counter across all controllers backs
 * isFullScreen, so every enter must be matched by exactly one exit.
 */
package com.huawei.feedskit.detailpage.fullscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

/**
 * Shows a page's full screen view (a web video) over the activity's content and takes it away
 * again.
 */
public class FullscreenController {
    private final Activity activity;
    private WebView webView;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Counts full-screen views across every controller; for example, two pages each in full screen
     * give 2, and isFullScreen stays true until both exit.
     */
    private static volatile int fullscreenCount;

    public FullscreenController(Activity activity) {
        this.activity = activity;
    }

    public void attach(WebView view) {
        webView = view;
    }

    public void enterFullscreen(WebView view, View fullscreenView, WebChromeClient.CustomViewCallback callback) {
        // A second request while one view is shown is refused by calling its callback's
        // onCustomViewHidden, and the counter is left unchanged.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = fullscreenView;
        customViewCallback = callback;
        fullscreenCount++;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(fullscreenView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        view.setVisibility(View.INVISIBLE);
    }

    public void exitFullscreen(WebView view) {
        if (customView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(customView);
        customView = null;
        fullscreenCount--;
        view.setVisibility(View.VISIBLE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    /**
     * Exits full screen only if a web view was attached, then detaches it either way.
     */
    public void reset() {
        if (webView != null) {
            exitFullscreen(webView);
        }
        webView = null;
    }

    /** @return whether a detail page shows a full-screen view now */
    public static boolean isFullScreen() {
        return fullscreenCount > 0;
    }
}
