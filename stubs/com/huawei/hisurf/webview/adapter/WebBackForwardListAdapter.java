/*
 * Stand-in for WebBackForwardListAdapter of the HiSurf webview SDK (com.huawei.hisurf.webview.adapter), outside
 * code that no Maven registry serves: the SDK's back/forward list holding the platform WebView's one.
 */
package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.WebBackForwardList;

public class WebBackForwardListAdapter extends WebBackForwardList {
    private final transient android.webkit.WebBackForwardList list;

    public WebBackForwardListAdapter(android.webkit.WebBackForwardList list) {
        this.list = list;
    }
}
