/*
 * Stand-in for WebViewPlugin of the HiSurf webview SDK (com.huawei.hisurf.webview.utils), outside code that
 * no Maven registry serves: a loaded engine plug-in (its class loader, package, assets, resources and build
 * version) and the SDK's way to run a callback on the main thread.
 */
package com.huawei.hisurf.webview.utils;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

public class WebViewPlugin {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public ClassLoader classLoader;
    public PackageInfo packageInfo;
    public AssetManager assetManager;
    public Resources resources;
    public int buildVersion;

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
