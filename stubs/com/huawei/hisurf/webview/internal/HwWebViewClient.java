// Stand-in for the HiSurf webview engine's internal client interface (implemented inside the engine plug-in, not served):
// the engine's view client that hands back the app's WebViewClient it wraps.
package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.WebViewClient;

public interface HwWebViewClient {
    WebViewClient getClient();
}
