// Stand-in for the HiSurf webview engine's internal interface of its safe-browsing response (implemented inside the engine plug-in, not served).
package com.huawei.hisurf.webview.internal;

public interface HwSafeBrowsingResponse {
    void showInterstitial(boolean allowReporting);
}
