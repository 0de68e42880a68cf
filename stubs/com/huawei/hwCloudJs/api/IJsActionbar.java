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
    public Object getStartClickListenner() {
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
    public Object textcolorID() {
        return null;
    }
}
