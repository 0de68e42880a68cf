/*
 * Stand-in for HiSurfMediaPlayerAdapter of the HiSurf webview SDK (com.huawei.hisurf.webview.adapter), outside
 * code that no Maven registry serves: the engine's media player controls. No engine is carried here (the engine
 * view is null, the system WebView has no such player): commands do nothing and nothing plays.
 */
package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebViewMediaExtensionCallback;
import com.huawei.hisurf.webview.internal.IHwWebView;

public class HiSurfMediaPlayerAdapter implements IHiSurfMediaPlayer {
    public HiSurfMediaPlayerAdapter(IHwWebView engine) {
    }

    @Override
    public void registerCallback(int port, int videoFrameId, WebViewMediaExtensionCallback webViewCallback) {
    }

    @Override
    public void setVolume(int port, int videoFrameId, double volume) {
    }

    @Override
    public void setLooping(boolean isLooping) {
    }

    @Override
    public void notifyAction(int port, int action) {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void setMuted(boolean isMute) {
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void setNetworkEnabled(int port, int remotePort, boolean enable) {
    }

    @Override
    public void setMediaState(int playMode, int remotePort) {
    }
}
