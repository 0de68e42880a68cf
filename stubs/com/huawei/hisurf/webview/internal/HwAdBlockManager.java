// Stand-in for the HiSurf webview engine's internal interface of its ad-block manager (implemented inside the engine plug-in, not served).
package com.huawei.hisurf.webview.internal;

public interface HwAdBlockManager {
    void setAdBlockEnabled(boolean enabled);
}
