package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * The Interface IHiSurfMediaPlayer.
 */
@Api
public interface IHiSurfMediaPlayer {
    /**
     * register media player callback.
     *
     * @param port the port
     * @param videoFrameId the video frame id
     * @param webViewCallback IWebViewMediaExtensionCallback
     */
    void registerCallback(int port, int videoFrameId,
            WebViewMediaExtensionCallback webViewCallback);

    /**
     * set Volume.
     *
     * @param port the port
     * @param videoFrameId video frame id
     * @param volume the input is zero to one.
     */
    void setVolume(int port, int videoFrameId, double volume);

    /**
     * Set Looping.
     *
     * @param isLooping true means set player looping,false means set player unloopping.
     */
    void setLooping(boolean isLooping);

    /**
     * notify Action.
     *
     * @param port the port
     * @param action the action
     */
    void notifyAction(int port, int action);

    /**
     * is playing.
     *
     * @return true means player is Playing, false means not Playing.
     */
    boolean isPlaying();

    /**
     * is Puased.
     *
     * @return true means player is Paused, false means not Paused.
     */
    boolean isPaused();

    /**
     * Set WebView Mute.
     * @param isMute true means mute.
     * 
     */
    @ApiVersion(value = 2)
    void setMuted(boolean isMute);

    /**
     * Indicates player mute.
     *
     * @return true mute, false not mute.
     */
    boolean isMuted();

    /**
     * set Network enalbed.
     *
     * @param port the port
     * @param remotePort the remote port
     * @param enable the enable
     */
    @ApiVersion(value = 1)
    void setNetworkEnabled(int port, int remotePort, boolean enable);
    
    /**
     * Set media state.
     *
     * @param playMode the playMode
     * @param remotePort the remote port
     */
    @ApiVersion(value = 2)
    void setMediaState(int playMode, int remotePort);
    
}
