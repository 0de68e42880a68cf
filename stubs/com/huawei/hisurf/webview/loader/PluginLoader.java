/*
 * Stand-in for PluginLoader of the HiSurf webview SDK (com.huawei.hisurf.webview.loader), outside code that
 * no Maven registry serves. The engine is a plug-in package that this build does not carry, so no plug-in
 * loads (loadPlugin answers null, and WebEngineHelper then finishes init with the core not initialized,
 * leaving the web views on the system WebView); the paths a loaded plug-in would have are none.
 */
package com.huawei.hisurf.webview.loader;

import android.content.Context;
import com.huawei.hisurf.webview.utils.WebViewPlugin;

public final class PluginLoader {
    private static PluginLoader instance;

    private String nativeLibDir;
    private int selectionChain;

    private PluginLoader() {
    }

    public static synchronized PluginLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PluginLoader();
        }
        return instance;
    }

    public synchronized void init(String nativeLibDir, int selectionChain) {
        this.nativeLibDir = nativeLibDir;
        this.selectionChain = selectionChain;
    }

    public WebViewPlugin loadPlugin() {
        return null;
    }

    public String getDexPath() {
        return null;
    }

    public String getDexPathIso() {
        return null;
    }

    public String getOdexPath() {
        return null;
    }

    public String getLibPath() {
        return null;
    }

    /** The native library folder and selection chain init was given. */
    public synchronized String getNativeLibDir() {
        return nativeLibDir;
    }

    public synchronized int getSelectionChain() {
        return selectionChain;
    }
}
