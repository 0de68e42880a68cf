/*
 * Stand-in for IJsActionbar of HwCloudJs (com.huawei.hwCloudJs.api), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.api;

public class IJsActionbar {
    public android.graphics.drawable.Drawable getActionbarBackground() {
        return null;
    }
    public java.lang.String getActionbarTitle() {
        return null;
    }
    public android.graphics.drawable.Drawable getBackLayoutBackground() {
        return null;
    }
    /** The host's listener of the bar's start button; this base has none. */
    public StartClickListenner getStartClickListenner() {
        return null;
    }
    public android.graphics.drawable.Drawable getStartIcon() {
        return null;
    }
    public void handleOptionsItemSelected(android.view.MenuItem a0) {
    }
    public boolean isShow() {
        return false;
    }
    public void setContext(Object a0) {
    }
    public void setControlIcon(Object a0, android.webkit.WebView a1, java.lang.String a2, android.widget.LinearLayout a3, android.view.Menu a4) {
    }
    /** The title color; this base keeps black. */
    public int textcolorID() {
        return android.graphics.Color.BLACK;
    }

    /** Told of a click on the bar's start button with the page's address and title, its web view and api id. */
    public interface StartClickListenner {
        void onActionbarClickListener(String url, String title, android.webkit.WebView webView, String jsApi);
    }
}
