/*
 * Holds the video auto-play setting in one eagerly built instance read through getAutoPlaySetting.
 * The field is volatile, so reads on any thread see the latest value.
 */
package com.huawei.feedskit.video;

/**
 * 视频自动播放设置：0 仅 Wi-Fi/以太网自动播放（默认），1 任意网络自动播放，2 不自动播放。
 */
public final class AutoPlayConfig {
    private static final AutoPlayConfig INSTANCE = new AutoPlayConfig();

    private volatile int autoPlaySetting = 0;

    private AutoPlayConfig() {
    }

    public static AutoPlayConfig getInstance() {
        return INSTANCE;
    }

    /**
     * @return 自动播放设置
     */
    public int getAutoPlaySetting() {
        return autoPlaySetting;
    }
}
