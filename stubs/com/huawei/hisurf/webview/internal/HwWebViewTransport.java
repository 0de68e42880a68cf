// Stand-in for the HiSurf webview engine's internal new-window transport (inside the engine plug-in, not served):
// takes the engine view that a new window opens in.
package com.huawei.hisurf.webview.internal;

public interface HwWebViewTransport {
    void setWebView(IHwWebView webView);
}
