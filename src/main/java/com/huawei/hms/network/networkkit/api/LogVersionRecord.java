/*
 * Analytics bean that adds a log_ver entry of "1" to the parent's event parameters. If the key
 * already exists, LinkedHashMap replaces the value in place; otherwise the entry is appended last.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.LinkedHashMap;

public class LogVersionRecord extends com.huawei.hiskytone.hianalytics.bean.HiAnalyticsBean {
    private static final String LOG_VER_KEY = "log_ver";
    private static final String LOG_VER_VALUE = "1";

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> event = super.getEventParams();
        event.put(LOG_VER_KEY, LOG_VER_VALUE);
        return event;
    }
}
