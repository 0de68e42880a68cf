/*
 * Stand-in for HwHiSurfWebViewExtensionAdapter of the HiSurf webview SDK (com.huawei.hisurf.webview.adapter),
 * outside code that no Maven registry serves: the engine's view extras (ad block, image cache, commands). No
 * engine is carried here (the engine view is null, the system WebView has none): they do nothing and answer none.
 */
package com.huawei.hisurf.webview.adapter;

import android.os.Bundle;

import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.ImageCacheCallback;
import com.huawei.hisurf.webview.internal.IHwWebView;

public class HwHiSurfWebViewExtensionAdapter implements IHiSurfWebViewExtension {
    public HwHiSurfWebViewExtensionAdapter(IHwWebView engine) {
    }

    @Override
    public void setAdBlockEnabled(boolean isBlockAdsEnabled) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void requestImageData(String url, ImageCacheCallback callback) {
    }

    @Override
    public void reportProgress(int progress, int eventType, long tabId) {
    }

    @Override
    public Object invokeCommand(String command, Bundle args) {
        return null;
    }

    @Override
    public void release() {
    }
}
