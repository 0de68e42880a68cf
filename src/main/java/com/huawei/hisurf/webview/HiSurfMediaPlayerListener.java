package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Every callback defaults to a no-op, so subclasses override only the events they need.
 */
@Api
public abstract class HiSurfMediaPlayerListener {
    /**
     * On net connection type changed.
     *
     * @param webView the web view
     * @param port the port
     * @param connectionType the connection current type
     * @param connectionMaxType the connection max type
     */
    public void onNetConnectionTypeChanged(
            WebView webView, int port, int connectionType, int connectionMaxType) {
        // do nothing
    }

    /**
     * On on line state changed.
     *
     * @param webView the web view
     * @param port the port
     * @param frameId the frame id
     * @param isOnline the is online
     */
    public void onOnLineStateChanged(WebView webView, int port, int frameId, boolean isOnline) {
        // do nothing
    }

    /**
     * On media player status changed.
     *
     * @param webView the web view
     * @param port the port
     * @param frameId the frame id
     * @param readyState the ready state
     * @param networkState the network state
     */
    public void onMediaPlayerStatusChanged(
            WebView webView, int port, int frameId, int readyState, int networkState) {
        // do nothing
    }

    /**
     * On media player action changed.
     *
     * @param webView the web view
     * @param port the port
     * @param frameId the frame id
     * @param action the action
     * @param currentTime the current time
     * @param duration the duration
     * @param backgroundPlayback the background playback
     * @param currentSrc the current src
     */
    public void onMediaPlayerActionChanged(WebView webView, int port, int frameId, int action,
            double currentTime, double duration, boolean backgroundPlayback, String currentSrc) {
        // do nothing
    }

    /**
     * On volume changed.
     *
     * @param webView the web view
     * @param port the port
     * @param frameId the frame id
     * @param volume the volume
     */
    public void onVolumeChanged(WebView webView, int port, int frameId, double volume) {
        // do nothing
    }

    /**
     * On media input state changed.
     *
     * @param webView the web view
     * @param sourceId the source id
     * @param devType the dev type
     * @param isMute the is mute
     */
    public void onMediaInputStateChanged(WebView webView, String sourceId,
            int devType, boolean isMute) {
        // do nothing
    }
}
