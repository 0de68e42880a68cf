/*
 * Builds the parameter map for a page statistics event that carries a scenic name. Callers set the
 * name with withScenicName, which returns this for chaining. getEventParams then emits log_ver,
 * fixed to "1", followed by scenicName in that insertion order.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 埋点构造类
 */
public class PageInfoBuilder extends PageStatisticsEvent {
    /**
     * log version key
     */
    private static final String LOG_VER_KEY = "log_ver";
    /**
     * 景区名
     */
    private static final String SCENIC_NAME_KEY = "scenicName";

    /**
     * 景区名
     */
    private String scenicName;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // LinkedHashMap keeps log_ver ahead of scenicName when the map is iterated.
        linkedHashMap.put(LOG_VER_KEY, "1");
        // If withScenicName was never called, the value stored here is null, which LinkedHashMap
        // accepts.
        linkedHashMap.put(SCENIC_NAME_KEY, scenicName);
        return linkedHashMap;
    }

    /**
     * 设置景区名
     */
    public PageInfoBuilder withScenicName(String scenicName) {
        this.scenicName = scenicName;
        return this;
    }
}
