// Stand-in for the HiSurf webview engine's internal chrome client interface (implemented inside the engine plug-in, not served):
// hands back the app's WebChromeClient it wraps.
package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.WebChromeClient;

public interface HwWebChromeClient {
    WebChromeClient getClient();
}
