/*
 * Playback controls: reset, speed with position listener, mute, play, scale mode, fullscreen,
 * scale level, index.
 */
package com.huawei.hms.network.networkkit.api;

public interface MediaControl {
    void reset();
    void apply(float speed, PositionListener listener);
    void setMuted(boolean isMute);
    void play();
    void setMode(int videoScaleMode);
    void setFullscreen(boolean fullscreen);
    void setScale(float level);
    void setIndex(int index);
}
