/*
 * Stand-in for HiSurfWebSettingsExtensionAdapter of the HiSurf webview SDK (com.huawei.hisurf.webview.adapter),
 * outside code that no Maven registry serves: the engine's extra settings (data saver, night mode, ...). They
 * are engine features; no engine is carried here (the engine view is null, the system WebView has none), so
 * each setting is taken and does nothing.
 */
package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.internal.IHwWebView;

public class HiSurfWebSettingsExtensionAdapter implements IHiSurfWebSettingsExtension {
    public HiSurfWebSettingsExtensionAdapter(IHwWebView engine) {
    }

    @Override
    public void setDataSaver(boolean setDataSaverEnabled) {
    }

    @Override
    public void setNightMode(boolean enableNightMode) {
    }

    @Override
    public void setImageDragEnabled(boolean enable) {
    }

    @Override
    public void setStrictMode(boolean setStrictModeEnabled) {
    }

    @Override
    public void setSafeBrowsing(boolean setSafeBrowsingEnabled) {
    }

    @Override
    public void setImageLoadBlocked(boolean setImageCacheBlocked) {
    }

    @Override
    public void setCookiesEnabled(boolean permission) {
    }

    @Override
    public void setPermission(Boolean ask, String key, String type) {
    }
}
