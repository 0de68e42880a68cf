/*
 * Supplies a page statistics event whose parameters are a fixed log version and an integer type
 * code given at construction; the constructor accepts any int, not only TYPE_1 to TYPE_4.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 类型统计参数
 *
 */
public class AnalyticsTypeParams extends PageStatisticsEvent {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    private final int type;

    public AnalyticsTypeParams(int type) {
        this.type = type;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // A new LinkedHashMap is built per call, so "log_ver" always comes before "type".
        LinkedHashMap<String, String> analyticsParams = new LinkedHashMap<>();
        analyticsParams.put("log_ver", "1");
        analyticsParams.put("type", String.valueOf(type));
        return analyticsParams;
    }

}
