/*
 * Builds a status analytics event whose parameters are log_ver "1" and the current status.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * HiAnalytics事件 状态事件
 *
 */
public class HiAnalyticsStatusEvent extends PageStatisticsEvent {

    /**
     * 登录
     */
    public static final int STATUS_0 = 0;

    /**
     * 修改武汉签约
     */
    public static final int STATUS_1 = 1;

    /**
     * Defaults to STATUS_0 when setStatus is never called.
     */
    private int status = STATUS_0;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // A LinkedHashMap keeps log_ver before status in the output, and each call builds a new
        // map.
        LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
        eventParams.put("log_ver", "1");
        eventParams.put("status", String.valueOf(getStatus()));
        return eventParams;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public HiAnalyticsStatusEvent setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }

    public HiAnalyticsStatusEvent setStatus(int status) {
        this.status = status;
        return this;
    }
}
