/*
 * Holds suppression settings for the shaking fence: the roaming areas, as MCC strings, where it
 * may start, a probe time and a location accuracy threshold, each with a default replaced through
 * setters or deserialization.
 */
package com.huawei.skytone.model.config.suppressconcussion;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.ArrayList;

/**
 * 抑制抖动配置
 */
@Keep
@Configurable(value = "SuppressConcussionConfig")
public class SuppressConcussionConfig extends AbstractConfigurable {

    // 抖动围栏允许启动的漫游区域，格式为MCC码，例如中国大陆的MCC码需配置为460
    private ArrayList<String> enableAreas = new ArrayList<String>() {
        {
            // The default list holds only 455; the getter returns this live list and the setter
            // keeps the caller's reference, so outside changes show here.
            add("455");
        }
    };

    // 抖动围栏探测时长
    private int probeTime = 300;

    // 定位精度阈值
    private int minAccuracy = 300;

    public void setEnableAreas(ArrayList<String> enableAreas) {
        this.enableAreas = enableAreas;
    }

    public void setMinAccuracy(int minAccuracy) {
        this.minAccuracy = minAccuracy;
    }

    public void setProbeTime(int probeTime) {
        this.probeTime = probeTime;
    }

    public ArrayList<String> getEnableAreas() {
        return enableAreas;
    }

    public int getProbeTime() {
        return probeTime;
    }

    public int getMinAccuracy() {
        return minAccuracy;
    }
}
