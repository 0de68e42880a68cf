/*
 * Page analytics event whose parameters carry log_ver "1" and the int type given at construction,
 * as a string.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

public class TypeAnalyticsEvent extends PageStatisticsEvent {
    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    private final int type;

    /**
     * TYPE_1 to TYPE_4 are the named values, but any int is accepted and reported as is.
     */
    public TypeAnalyticsEvent(int type) {
        this.type = type;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps insertion order, so log_ver always comes before type.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("log_ver", "1");
        params.put("type", String.valueOf(type));
        return params;
    }
}
