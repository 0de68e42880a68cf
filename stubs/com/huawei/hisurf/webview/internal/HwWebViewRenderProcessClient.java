// Stand-in for the HiSurf webview engine's internal render process client interface (implemented inside the engine
// plug-in, not served): hands back the app's WebViewRenderProcessClient it wraps.
package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.WebViewRenderProcessClient;

public interface HwWebViewRenderProcessClient {
    WebViewRenderProcessClient getClient();
}
