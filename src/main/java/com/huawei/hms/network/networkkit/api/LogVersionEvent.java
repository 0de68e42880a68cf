/*
 * Statistics event whose parameters are a new map holding only log_ver set to "1", rebuilt on each
 * call.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

public class LogVersionEvent extends PageStatisticsEvent {
    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("log_ver", "1");
        return params;
    }
}
